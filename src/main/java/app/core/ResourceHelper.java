/*
 * Resolves Android resource ids by type and name at runtime through Resources.getIdentifier,
 * throwing a RuntimeException with a descriptive message when a name is not found. The static
 * getResourceId does the lookup, and the instance helpers bind a fixed type string and use the
 * stored context. packageName is static, so the first lookup's context sets it for all later
 * lookups. Entries given to the two-argument constructor can be resolved in bulk by
 * resolveEntries, and getInstance offers one lazily created shared instance.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.utils.ErrorHints;
import app.utils.ErrorMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ResourceHelper {
    /**
     * Static and shared by every caller; while it is empty, the next lookup fills it from that
     * call's context.
     */
    public static String packageName = "";
    /**
     * Created by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    public static ResourceHelper instance;
    /**
     * Set only by the two-argument constructor and null otherwise; keys are chosen by the caller.
     */
    public Map<String, ResourceHelper.ResourceEntry> entries;
    public Map<String, Integer> idCache = new HashMap();
    public Context context = null;

    public ResourceHelper(Context context) {
        // Keeps the application context, not the context passed in, so the shared instance does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ResourceHelper getInstance(Context context) {
        if(instance == null) {
            instance = new ResourceHelper(context);
        }

        return instance;
    }

    /**
     * Example: type "layout" and name "main" look up layout "main" in packageName; getIdentifier
     * gives 0 when nothing matches, and that case throws instead of returning an invalid id.
     */
    public static int getResourceId(Context context, String type, String name) {
        Resources res = context.getResources();
        // Runs only while packageName is empty, so a value set earlier, including one assigned
        // directly, wins over this context's own package.
        if(TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        int resId = res.getIdentifier(name, type, packageName);
        if(resId <= 0) {
            throw new RuntimeException(ErrorMessages.appendHint(ErrorMessages.describeResource(packageName, type, name), ErrorHints.RESOURCE_MISSING));
        } else {
            return resId;
        }
    }

    public static String getStringByName(Context context, String name) {
        return context.getString(getResourceId(context, "string", name));
    }

    public int getColorId(String name) {
        return getResourceId(this.context, "color", name);
    }

    public int getDimenId(String name) {
        return getResourceId(this.context, "dimen", name);
    }

    public int getDrawableId(String name) {
        return getResourceId(this.context, "drawable", name);
    }

    public int getViewId(String name) {
        return getResourceId(this.context, "id", name);
    }

    public int getLayoutId(String name) {
        return getResourceId(this.context, "layout", name);
    }

    public int getRawId(String name) {
        return getResourceId(this.context, "raw", name);
    }

    public int getStringId(String name) {
        return getResourceId(this.context, "string", name);
    }

    public int getStyleId(String name) {
        return getResourceId(this.context, "style", name);
    }

    public int getStyleableId(String name) {
        return getResourceId(this.context, "styleable", name);
    }

    public int getAnimId(String name) {
        return getResourceId(this.context, "anim", name);
    }

    /**
     * Unlike the other constructor, this one stores the given context as it is.
     */
    public ResourceHelper(Context context, Map<String, ResourceHelper.ResourceEntry> entries) {
        this.entries = entries;
        this.context = context;
    }

    // Looks up the id of every registered entry and marks it resolved.
    public synchronized Map<String, ResourceHelper.ResourceEntry> resolveEntries() {
        // A null map is handed back as null rather than causing an exception.
        if(null == this.entries) {
            return this.entries;
        } else {
            Iterator<String> keyIterator = this.entries.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = keyIterator.next();
                ResourceHelper.ResourceEntry entry = this.entries.get(key);
                // A missing resource throws here, which leaves earlier entries resolved and later
                // ones untouched.
                entry.resourceId = getResourceId(this.context, entry.type, entry.name);
                entry.resolved = true;
            }

            return this.entries;
        }
    }

    /**
     * One resource to look up; resourceId and resolved stay at their defaults until resolveEntries
     * fills them.
     */
    public static class ResourceEntry {
        public String type;
        public String name;
        public int resourceId;
        public boolean resolved = false;

        public ResourceEntry(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
