package com.ixnevex.matrixnum.event;

/**
 * Posted after an article is updated, so lists of articles reload.
 */
public class EventManusRefresh {
}
