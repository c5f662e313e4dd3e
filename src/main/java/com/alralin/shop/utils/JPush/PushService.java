/*
 * Empty subclass of JPush's JCommonService that adds nothing to the inherited service.
 */
package com.alralin.shop.utils.JPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
