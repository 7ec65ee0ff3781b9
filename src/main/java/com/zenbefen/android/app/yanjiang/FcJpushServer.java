/*
 * Empty subclass of JCommonService; it inherits all behavior and adds none.
 */
package com.zenbefen.android.app.yanjiang;

import cn.jpush.android.service.JCommonService;

public class FcJpushServer extends JCommonService {
}
