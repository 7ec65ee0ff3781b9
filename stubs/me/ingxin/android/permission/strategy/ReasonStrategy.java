/* Stand-in for the unserved me.ingxin permission library: when the reason dialog shows. */
package me.ingxin.android.permission.strategy;

public enum ReasonStrategy {
    /** the reason dialog shows before the system is asked */
    BeforeRequest
}
