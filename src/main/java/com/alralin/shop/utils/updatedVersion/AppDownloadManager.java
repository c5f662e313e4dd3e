package com.alralin.shop.utils.updatedVersion;

/**
 * The app update's download; AndroidOPermissionActivity asks for the install permission for it.
 */
public class AppDownloadManager {

    /**
     * Result of asking for the permission to install apps from unknown sources (Android 8+).
     */
    public interface AndroidOInstallPermissionListener {
        void permissionSuccess();

        /**
         * Neither callback carries arguments, so the listener must keep any state it needs for the
         * install itself.
         */
        void permissionFail();
    }
}
