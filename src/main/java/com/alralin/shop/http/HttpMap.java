/*
 * Collects request parameters in a HashMap and turns them into an org.json JSONObject. put keeps a
 * value only when both key and value are non-null. It stores strings, boxed primitives and
 * booleans as they are, and converts Lists into JSONArrays, with Map elements turned into
 * JSONObjects. A value of any other type is dropped without notice. Most accessors re-create the
 * map if the public field has been set to null.
 */
package com.alralin.shop.http;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络请求数据
 */
public class HttpMap implements Serializable {
    
    /**
     * Public, so callers may read, replace or null it. containsKey, get, remove, size and the
     * no-argument tojson re-create it when null. clear, keySet, put and putAll do not.
     */
    public Map<String, Object> map = new HashMap<>();
    
    public HttpMap() {
        this.map = new HashMap<>();
    }
    
    /**
     * 封装json数据
     */
    public JSONObject tojson() {
        // The null check assigns a fresh map to the field, so a later put writes into that new
        // map.
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            JSONObject jb = new JSONObject();
            for (String key : map.keySet()) {
                jb.put(key, map.get(key));
            }
            return jb;
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException no partial object comes back, only an empty one. org.json throws
            // this for a NaN or infinite Double, for example.
            return new JSONObject();
        }
    }
    
    /**
     * 封装json数据
     */
    public JSONObject tojson(Map<String, Object> map) {
        // The parameter shadows the field, so the null check here never touches this instance's
        // map. put calls this overload for Map elements found inside a List.
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            JSONObject jb = new JSONObject();
            for (String key : map.keySet()) {
                jb.put(key, map.get(key));
            }
            return jb;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
    
    public void clear() {
        map.clear();
    }
    
    public boolean containsKey(Object key) {
        if (map == null) {
            map = new HashMap<>();
        }
        return map.containsKey(key);
    }
    
    public Object get(String key, Object htd) {
        if (this.map == null) {
            map = new HashMap<>();
        }
        try {
            // The default is returned only when the key is absent; a key that is present returns
            // its stored value. For example, get("page", 1) on an empty map returns 1.
            if (this.map.containsKey(key)) {
                return map.get(key);
            } else {
                return htd;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return htd;
        }
    }
    
    public Set<String> keySet() {
        return map.keySet();
    }
    
    public void put(String key, Object value) {
        // A null key or value is ignored and any existing entry for that key is left in place, so
        // this cannot be used to clear a key.
        if (key != null && value != null) {
            try {
                if (value instanceof String) {
                    map.put(key, String.valueOf(value));
                }
                if (value instanceof Byte) {
                    map.put(key, (Byte) value);
                }
                if (value instanceof Short) {
                    map.put(key, (Short) value);
                }
                if (value instanceof Integer) {
                    map.put(key, (Integer) value);
                }
                if (value instanceof Long) {
                    map.put(key, (Long) value);
                }
                if (value instanceof Float) {
                    map.put(key, (Float) value);
                }
                if (value instanceof Double) {
                    map.put(key, (Double) value);
                }
                if (value instanceof Boolean) {
                    map.put(key, (Boolean) value);
                }
                // Each element is copied in order. For example, a list holding {"a":1} and "x"
                // becomes the JSONArray [{"a":1},"x"]. A Map element becomes a JSONObject, and any
                // other element goes in unchanged.
                if (value instanceof List) {
                    List list = (List) value;
                    JSONArray ls = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        Object o = list.get(i);
                        if (o instanceof Map) {
                            ls.put(tojson((Map<String, Object>) o));
                        } else {
                            ls.put(o);
                        }
                    }
                    map.put(key, ls);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the conversion throws, the raw value is stored as it was passed in.
                map.put(key, value);
            }
        }
    }
    
    public void putAll(HttpMap map) {
        // Copies the other map's entries without passing them through put, so its values keep
        // their types and same-named keys are overwritten.
        this.map.putAll(map.map);
    }
    
    public void remove(Object key) {
        if (this.map == null) {
            map = new HashMap<>();
        }
        map.remove(key);
    }
    
    public int size() {
        if (this.map == null) {
            map = new HashMap<>();
        }
        return map.size();
    }
    
}
