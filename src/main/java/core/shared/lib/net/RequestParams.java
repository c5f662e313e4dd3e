package core.shared.lib.net;

import com.alralin.shop.http.HttpMap;

/**
 * The params of a request under another name: an HttpMap.
 */
public class RequestParams extends HttpMap {
}
