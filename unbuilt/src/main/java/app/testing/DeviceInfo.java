package app.testing;

/**
 * Device and app build details: device name, OS name, version code and version name.
 */
public interface DeviceInfo {
    String getDeviceName();

    String getOsName();

    int getVersionCode();

    String getVersionName();
}
