package com.shop.lib.http;

import com.alralin.shop.http.HttpMap;

/**
 * The params of a request under another name: an HttpMap.
 */
public class RequestParams extends HttpMap {
}
