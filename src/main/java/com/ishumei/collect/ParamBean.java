/*
 * Holds one flat record of device, app, network and session values, each private field tagged with
 * a short FieldAlias string such as "a1" or "a136". The class has no constructor logic, no getters
 * and no validation. A caller creates it and fills any subset of fields through the setters.
 * Because the fields are private and nothing here returns them, their values can only be read back
 * by reflection over the fields and their annotations. Every field is a reference type and starts
 * as null, so a field that was never set stays distinguishable from a zero or an empty value.
 */
package com.ishumei.collect;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ParamBean {
    /**
     * The aliases are not in declaration order and skip many numbers: a9 is declared after a29,
     * and a18 sits near the end. Anything that maps aliases back to fields must look them up by
     * value rather than by position.
     */
    @FieldAlias("a1")
    private String orgId;

    @FieldAlias("a2")
    private String appName;

    @FieldAlias("a3")
    private String appVersion;

    @FieldAlias("a4")
    private String channel;

    @FieldAlias("a5")
    private String deviceModel;

    @FieldAlias("a6")
    private String osVersion;

    @FieldAlias("a7")
    private String locale;

    @FieldAlias("a8")
    private String timeZone;

    /**
     * screenWidth is an Integer while screenHeight below is a String, so whoever reads the two
     * must convert one before comparing or combining them.
     */
    @FieldAlias("a37")
    private Integer screenWidth;

    @FieldAlias("a41")
    private String screenHeight;

    @FieldAlias("a45")
    private String networkType;

    /**
     * Collection fields keep the very object handed to their setter, so later additions or
     * removals by the caller show up in this bean too.
     */
    @FieldAlias("a47")
    private List<String> installedApps;

    @FieldAlias("a48")
    private Long installTime;

    /**
     * Some annotations pass the alias as value = and others positionally. Both forms set the same
     * annotation element, so only the alias string matters.
     */
    @FieldAlias(value = "a56")
    private String carrierName;

    /**
     * batteryLevel is held as text, unlike batteryStatus and batteryTemp further down, which are
     * Integers; a missing reading simply stays null.
     */
    @FieldAlias("a29")
    private String batteryLevel;

    @FieldAlias(value = "a9")
    private Long bootTime;

    @FieldAlias(value = "a10")
    private String brand;

    @FieldAlias(value = "a11")
    private String manufacturer;

    @FieldAlias(value = "a12")
    private Integer cpuCores;

    @FieldAlias(value = "a13")
    private String cpuAbi;

    @FieldAlias(value = "a15")
    private String ramSize;

    // A16
    @FieldAlias(value = "a16")
    private Object extraInfo;

    // A19
    @FieldAlias(value = "a19")
    private String romVersion;

    @FieldAlias(value = "a24")
    private String sdkVersion;

    // A30
    @FieldAlias(value = "a30")
    private String bootId;

    // A31
    @FieldAlias(value = "a31")
    private String kernelVersion;

    /**
     * dpi, cpuCores and the other Integer fields are boxed, so null means "not set" and is
     * different from an explicit 0.
     */
    @FieldAlias(value = "a32")
    private Integer dpi;

    @FieldAlias(value = "a33")
    private String ipAddress;

    @FieldAlias(value = "a34")
    private Integer batteryStatus;

    @FieldAlias(value = "a35")
    private String wifiSsid;

    @FieldAlias(value = "a36")
    private String wifiBssid;

    @FieldAlias(value = "a38")
    private String simSerial;

    @FieldAlias(value = "a39")
    private String imsi;

    @FieldAlias(value = "a40")
    private Long uptime;

    @FieldAlias(value = "a43")
    private String hardwareId;

    @FieldAlias(value = "a44")
    private String serialNumber;

    /**
     * Map fields carry whatever map instance is passed in, including its iteration order and any
     * null keys or values that map type allows; nothing here filters it.
     */
    @FieldAlias(value = "a46")
    private Map<String, String> extraParams;

    @FieldAlias(value = "a50")
    private Map<String, String> appProps;

    @FieldAlias(value = "a51")
    private List<String> permissions;

    @FieldAlias(value = "a53")
    private Map<String, Object> sensorMap;

    @FieldAlias(value = "a54")
    private String fingerprint;

    @FieldAlias(value = "a55")
    private String buildId;

    @FieldAlias(value = "a57")
    private Integer batteryTemp;

    @FieldAlias(value = "a58")
    private String androidId;

    @FieldAlias(value = "a59")
    private String gsfId;

    @FieldAlias(value = "a60")
    private String iccid;

    @FieldAlias(value = "a61")
    private List<String> sensorTypes;

    @FieldAlias(value = "a62")
    private String cellId;

    @FieldAlias(value = "a64")
    private Map<String, Object> cellInfo;

    @FieldAlias(value = "a65")
    private Long lastUpdate;

    @FieldAlias(value = "a66")
    private Map<String, String> tagMap;

    @FieldAlias(value = "a67")
    private Map<String, String> headerMap;

    @FieldAlias(value = "a68")
    private List<String> eventList;

    @FieldAlias(value = "a69")
    private Long startTime;

    @FieldAlias(value = "a70")
    private Long endTime;

    @FieldAlias(value = "a71")
    private Long elapsedTime;

    /**
     * counters maps to boxed Integers, so individual counts may be null as well as the whole map.
     */
    @FieldAlias(value = "a72")
    private Map<String, Integer> counters;

    @FieldAlias(value = "a73")
    private Integer retryCount;

    @FieldAlias(value = "a74")
    private Integer maxRetries;

    @FieldAlias(value = "a75")
    private Integer errorCode;

    @FieldAlias(value = "a76")
    private String macAddress;

    @FieldAlias(value = "a77")
    private Map<String, Object> extras;

    /**
     * flags accepts elements of any type, whereas activeServices is restricted to String elements.
     */
    @FieldAlias(value = "a78")
    private Set<Object> flags;

    @FieldAlias(value = "a79")
    private String nonce;

    @FieldAlias(value = "a80")
    private String sessionId;

    @FieldAlias(value = "a81")
    private String requestId;

    @FieldAlias(value = "a82")
    private String bluetoothName;

    @FieldAlias(value = "a83")
    private String token;

    @FieldAlias(value = "a84")
    private String signature;

    @FieldAlias(value = "a85")
    private Set<String> activeServices;

    @FieldAlias(value = "a86")
    private String processName;

    /**
     * deviceProps carries the low alias a18 even though it is declared among the a80s, another
     * reason alias order cannot be inferred from field order.
     */
    @FieldAlias(value = "a18")
    private Map<String, String> deviceProps;

    @FieldAlias(value = "a88")
    private String pageUrl;

    @FieldAlias(value = "a97")
    private String referrer;

    @FieldAlias(value = "a98")
    private String scene;

    @FieldAlias(value = "a103")
    private String userAgent;

    @FieldAlias(value = "a108")
    private String packageName;

    @FieldAlias(value = "a109")
    private String versionCode;

    @FieldAlias(value = "a110")
    private String deviceToken;

    @FieldAlias(value = "a111")
    private String locationInfo;

    /**
     * a136 is the highest alias in the class, yet the numbering has large gaps before it, so no
     * count of fields can be derived from it.
     */
    @FieldAlias(value = "a136")
    private String extraData;

    /**
     * Every setter below only assigns its argument to the matching field. None validates, trims or
     * rejects null, so passing null clears a value set earlier.
     */
    public void setCpuCores(Integer cpuCores) {
        this.cpuCores = cpuCores;
    }

    public void setBootTime(Long bootTime) {
        this.bootTime = bootTime;
    }

    /**
     * extraInfo is declared as Object, so any value, whether a map, a list or a plain string, is
     * accepted without a type check; a reader must inspect its runtime type.
     */
    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * The list is stored by reference, not copied, so mutating it after this call changes what the
     * bean holds.
     */
    public void setInstalledApps(List<String> installedApps) {
        this.installedApps = installedApps;
    }

    public void setDeviceProps(Map<String, String> deviceProps) {
        this.deviceProps = deviceProps;
    }

    /**
     * Being a Set, activeServices cannot hold a name twice, unlike the List-typed installedApps
     * and permissions.
     */
    public void setActiveServices(Set<String> activeServices) {
        this.activeServices = activeServices;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Several setters use parameter names unlike their field (ebm here; bd, typeSet,
     * buildEventData, cellMap, installed, counts and others below). Only the method name tells
     * which field is written.
     */
    public void setExtraParams(Map<String, String> ebm) {
        this.extraParams = ebm;
    }

    public void setFlags(Set<Object> flags) {
        this.flags = flags;
    }

    public void setBatteryStatus(Integer batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setInstallTime(Long installed) {
        this.installTime = installed;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Although the method name speaks of types and the parameter is typeSet, this is a List, so
     * duplicates and the caller's order are kept as given.
     */
    public void setSensorTypes(List<String> typeSet) {
        this.sensorTypes = typeSet;
    }

    public void setAppProps(Map<String, String> appProps) {
        this.appProps = appProps;
    }

    /**
     * Pairs with setScreenHeight, which takes a String; width and height therefore cannot be
     * passed the same way.
     */
    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setLastUpdate(Long mLastupdate) {
        this.lastUpdate = mLastupdate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEventList(List<String> mEventList) {
        this.eventList = mEventList;
    }

    public void setSensorMap(Map<String, Object> buildEventData) {
        this.sensorMap = buildEventData;
    }

    public void setBatteryTemp(Integer batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    /**
     * startTime, endTime and elapsedTime are set independently. With start 1000 and end 1500,
     * elapsed is not forced to 500 and end is not checked against start.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setCellInfo(Map<String, Object> cellMap) {
        this.cellInfo = cellMap;
    }

    /**
     * retryCount and maxRetries are separate fields; nothing stops a retryCount of 5 being stored
     * alongside a maxRetries of 3.
     */
    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTagMap(Map<String, String> tags) {
        this.tagMap = tags;
    }

    public void setMaxRetries(Integer max) {
        this.maxRetries = max;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setHeaderMap(Map<String, String> headers) {
        this.headerMap = headers;
    }

    /**
     * Because errorCode is boxed, leaving it null records "no code" rather than a code of 0.
     */
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * The counts map is kept as passed, so increments the caller makes afterwards are reflected
     * here.
     */
    public void setCounters(Map<String, Integer> counts) {
        this.counters = counts;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    /**
     * The height arrives as a String, so a numeric value must be converted by the caller before
     * this call.
     */
    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setCpuAbi(String abi) {
        this.cpuAbi = abi;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBootId(String bootId) {
        this.bootId = bootId;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setIpAddress(String bd) {
        this.ipAddress = bd;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setGsfId(String gsfId) {
        this.gsfId = gsfId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * extraData is the last field written by this class, under alias a136.
     */
    public void setExtraData(String data) {
        this.extraData = data;
    }
}
