/*
 * Collects small static helpers that each bundle a few inline steps: string joins and
 * StringBuilder appends, log calls, int, long and float arithmetic, registrations on a
 * ConfigurableProvider, and one-line wrappers around Android, Gson, billing and speech objects. No
 * method keeps state; everything it reads or changes arrives as an argument, so the caller owns
 * every builder, map, view and provider passed in. Several methods change the caller's
 * StringBuilder and then return, log or register its whole content, and some return a fresh
 * builder for the next string. Methods with the same shape often order their arguments
 * differently, so callers must match each signature exactly.
 */
package app.common.helper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.contrarywind.view.WheelView;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.gson.Gson;
import com.huawei.hms.support.log.HMSLog;
import com.lzy.okgo.db.ColumnEntity;
import com.lzy.okgo.db.TableEntity;
import com.lzy.okgo.utils.OkLogger;
import com.microsoft.cognitiveservices.speech.PropertyCollection;
import com.microsoft.cognitiveservices.speech.util.Contracts;
import com.microsoft.cognitiveservices.speech.util.IntRef;
import com.gartevia.show.base.MyApplication;

import app.dialog.RechargeDialog;
import app.util.LogUtil;

import app.adapter2.NumberRangeAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.xfans.lib.voicewaveview.VoiceWaveView;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Adds the four values to the body of the wave, in this order.
     */
    public static void addWaveValuesToA(VoiceWaveView view, int first, int second, int third, int fourth) {
        view.addBody(first);
        view.addBody(second);
        view.addBody(third);
        view.addBody(fourth);
    }

    /**
     * Adds the first three values to the body of the wave and the fourth to its footer.
     */
    public static void addWaveValuesToC(VoiceWaveView view, int first, int second, int third, int fourth) {
        view.addBody(first);
        view.addBody(second);
        view.addBody(third);
        view.addFooter(fourth);
    }

    /**
     * Adds the first three values to the header of the wave and the fourth to its body.
     */
    public static void addWaveValuesToB(VoiceWaveView view, int first, int second, int third, int fourth) {
        view.addHeader(first);
        view.addHeader(second);
        view.addHeader(third);
        view.addBody(fourth);
    }

    /**
     * Java concatenation renders a null prefix or suffix as the text null, e.g. ("id=", 7, null)
     * gives "id=7null".
     */
    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }


    /**
     * Because the first operand is a String, the ints are appended as decimal text rather than
     * summed: ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    public static String concatMixedFive(String s1, int i2, String s3, int i3, String s4) {
        return s1 + i2 + s3 + i3 + s4;
    }

    /**
     * logMessageOne, logMessageTwo and logMessageThree differ only in the accessor called between
     * zzau and zza (zze, zzk, zzb), so each sends msg down a different chain.
     */
    public static void logMessageOne(zzfu measurement, String msg) {
        measurement.zzau().zze().zza(msg);
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }

    public static void logMessageTwo(zzfu measurement, String msg) {
        measurement.zzau().zzk().zza(msg);
    }

    /**
     * The fragment is rendered through its toString, or as null when it is absent.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * Appends the user's gold value and then the suffix to the caller's builder, and sends the
     * builder's entire content, including any earlier text, to the dialog. The builder keeps the
     * appended text, so a second call appends after the first result.
     */
    public static void appendGoldAndSend(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) {
        sb.append(app.getUserDataBean().getGold());
        sb.append(suffix);
        dialog.setGoldText(sb.toString());
    }

    public static String concatWithObject(String prefix, Object object) {
        return prefix + object;
    }

    /**
     * Although tag is the last parameter, it is the first argument to Log.w; e.g. ("err ", 5, "T")
     * logs "err 5" under tag T.
     */
    public static void logWarningWithCode(String msg, int code, String tag) {
        Log.w(tag, msg + code);
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    /**
     * Has the same argument order as logWarningWithCode but logs at info level through HMSLog.
     */
    public static void logInfoWithCode(String msg, int code, String tag) {
        HMSLog.i(tag, msg + code);
    }

    public static String concatTwoStringsAndInt(String s1, String s2, int value) {
        return s1 + s2 + value;
    } public static void logWarningConcat(String msg, String s2, String tag) {
        Log.w(tag, msg + s2);
    } public static String concatThreeStrings(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    } public static void logWithHelper(String msg, String s2, String tag) { LogUtil.logMessage(tag, msg + s2); }
    /**
     * Passes tag, param and the joined p1 + p2 to addAlgorithm in that order.
     */
    public static void registerAlgorithmWithParts(String p1, String p2, ConfigurableProvider provider, String tag, ASN1ObjectIdentifier param) { provider.addAlgorithm(tag, param, p1 + p2); }
    public static String concatFourStrings(String s1, String s2, String s3, String s4) { return s1 + s2 + s3 + s4; }
    /**
     * Logs the builder's whole content, so any text already in it is logged as well.
     */
    public static void appendIntAndLog(StringBuilder sb, int value, String tag) { sb.append(value); LogUtil.logMessage(tag, sb.toString()); }
    public static String concatFiveStrings(String s1, String s2, String s3, String s4, String s5) { return s1 + s2 + s3 + s4 + s5; }
    public static void appendMixedParts(StringBuilder sb, int i2, String s2, int i3, String s4) { sb.append(i2); sb.append(s2); sb.append(i3); sb.append(s4); }
    public static String concatWithObjectAndString(String s1, ASN1ObjectIdentifier obj, String s2) { return s1 + obj + s2; }
    /**
     * The BigInteger is reduced modulo value, e.g. value 7 and modulus 20 give 6. BigInteger.mod
     * throws ArithmeticException when value is zero or negative, and intValue keeps only the low
     * 32 bits.
     */
    public static int modToInt(long value, BigInteger modulus) { return modulus.mod(BigInteger.valueOf(value)).intValue(); }
    public static String appendIntAndChar(StringBuilder sb, int i2, char c) { sb.append(i2); sb.append(c); return sb.toString(); }

    public static void appendAndLog(StringBuilder sb, String value, String tag) {
        sb.append(value); LogUtil.logMessage(tag, sb.toString());
    }

    public static String appendIntAndString(StringBuilder sb, int i2, String s2) { sb.append(i2); sb.append(s2); return sb.toString(); }
    public static void appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4) { sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4); }
    public static String appendLongAndString(StringBuilder sb, long l, String s2) { sb.append(l); sb.append(s2); return sb.toString(); }
    /**
     * Both strings are appended before registering, so the registered value is the builder's full
     * content, including any earlier text.
     */
    public static void appendAndRegisterPair(StringBuilder sb, String s1, String s2, ConfigurableProvider provider, String tag) { sb.append(s1); sb.append(s2); provider.addAlgorithm(tag, sb.toString()); }
    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) { sb.append(s1); sb.append(s2); return sb.toString(); }
    public static void appendAndRegister(StringBuilder sb, String value, ConfigurableProvider provider, String key) { sb.append(value); provider.addAlgorithm(key, sb.toString()); }
    public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3) { sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString(); }
    /**
     * Here, as in appendObjectRegisterConcat, the builder content is the first argument to
     * addAlgorithm and tag is the second, the reverse of appendAndRegister.
     */
    public static void appendObjectAndRegister(StringBuilder sb, ASN1ObjectIdentifier param, ConfigurableProvider provider, String tag) { sb.append(param); provider.addAlgorithm(sb.toString(), tag); }
    public static String appendBooleanAndString(StringBuilder sb, boolean b, String s2) { sb.append(b); sb.append(s2); return sb.toString(); }
    /**
     * Appends the count returned by size on input as decimal text.
     */
    public static String appendSize(ASN1Sequence input, StringBuilder sb) { sb.append(input.size()); return sb.toString(); }

    /**
     * Appends the array as text such as [1, 2], then s2 and i2, and logs everything in the
     * builder.
     */
    public static void appendArrayAndLog(int[] array, StringBuilder sb, String s2, int i2, String tag) { sb.append(Arrays.toString(array)); sb.append(s2); sb.append(i2); LogUtil.log(tag, sb.toString()); }
    /**
     * Registration and the return value are independent: s1 and s2 go to the provider, while s3
     * and s4 are only joined and returned.
     */
    public static String registerAndConcat(ConfigurableProvider provider, String s1, String s2, String s3, String s4) { provider.addAlgorithm(s1, s2); return s3 + s4; }
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s2) { sb.append(parser.getPositionDescription()); sb.append(s2); return sb.toString(); }
    /**
     * Copies the first length elements of args before formatting. A length beyond args.length pads
     * with nulls, which %s prints as null, and a negative length throws
     * NegativeArraySizeException. The formatted text goes to d on k_2 along with tag and is then
     * returned.
     */
    public static String formatAndLog(Object[] args, int length, String format, String tag) { String s = String.format(format, Arrays.copyOf(args, length)); Intrinsics.checkNotNullExpressionValue(s, tag); return s; }
    public static StringBuilder newBuilderWith(String str) { return new StringBuilder().append(str); }
    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder buildString(String s1, int i2, String s2) { return new StringBuilder().append(s1).append(i2).append(s2); }
    /**
     * Shifts by factor1, scales by factor2, then adds offset; e.g. (5, 1, 2, 3) gives (5 - 1) * 2
     * + 3 = 11.
     */
    public static float scaleAndOffset(float value, float factor1, float factor2, float offset) { return (value - factor1) * factor2 + offset; }
    public static StringBuilder buildStringMixed(String s1, int i2, String s2, int i3, String s3) { return new StringBuilder().append(s1).append(i2).append(s2).append(i3).append(s3); }
    /**
     * The int sum wraps on overflow.
     */
    public static int sumFour(int a, int b, int c, int d) { return a + b + c + d; }
    public static StringBuilder buildConcat(String a, String b) { return new StringBuilder().append(a).append(b); }
    /**
     * Chains through getInitBean and getVersion without null checks, so a null link throws
     * NullPointerException.
     */
    public static int getVersionVerify(MyApplication app) { return app.getInitBean().getVersion().getVersionVerify(); }
    public static StringBuilder buildThreeStrings(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Adds base to the string's hash before multiplying, e.g. a hash of 10 with base 2 and
     * multiplier 3 gives 36. The arithmetic wraps on overflow, and a null str throws.
     */
    public static int hashScaled(String str, int base, int multiplier) { return (str.hashCode() + base) * multiplier; }
    public static StringBuilder buildFiveStrings(String s1, String s2, String s3, String s4, String s5) { return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5); }
    /**
     * Multiplication comes first: (2, 3, 4, 5) gives 11.
     */
    public static long computeLongFormula(long a, long b, long c, long d) { return a * b + c + d; }
    public static Bundle createBundle(String key, String value) { Bundle b = new Bundle(); b.putString(key, value); return b; }
    /**
     * Registers the builder's full content under providerName and returns a new empty builder; the
     * builder passed in keeps the appended text.
     */
    public static StringBuilder appendRegisterNew(StringBuilder sb, String algName, String fullMsg, ConfigurableProvider provider, String providerName) { sb.append(algName); sb.append(fullMsg); provider.addAlgorithm(providerName, sb.toString()); return new StringBuilder(); }
    /**
     * Inflates with the parent's context into root; per LayoutInflater, when attach is true and
     * root is non-null, the returned view is root itself rather than the inflated layout.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) { return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach); }
    /**
     * The builder content is the first addAlgorithm argument and tag is the second; the returned
     * builder starts with msg, ready for the next entry.
     */
    public static StringBuilder appendRegisterReturn(StringBuilder sb, String value, ConfigurableProvider provider, String tag, String msg) { sb.append(value); provider.addAlgorithm(sb.toString(), tag); return new StringBuilder().append(msg); }
    /**
     * Only the response code and debug message are set on the result.
     */
    public static BillingResult buildBillingResult(int code, String debugMsg) { BillingResult.Builder builder = BillingResult.newBuilder(); builder.setResponseCode(code); builder.setDebugMessage(debugMsg); return builder.build(); }
    public static StringBuilder appendAndRegisterTwo(StringBuilder sb, String value, ConfigurableProvider provider, String tag, String msg) { sb.append(value); provider.addAlgorithm(tag, sb.toString()); return new StringBuilder().append(msg); }
    /**
     * Returns whatever addColumn returns after adding a column built from name and value.
     */
    public static TableEntity addColumnEntry(String name, String value, TableEntity entity) { return entity.addColumn(new ColumnEntity(name, value)); }
    public static StringBuilder appendAndRegisterWithObject(StringBuilder sb, String value, ConfigurableProvider provider, String tag, ASN1ObjectIdentifier param) { sb.append(value); provider.addAlgorithm(tag, param, sb.toString()); return new StringBuilder(); }
    /**
     * throwIfFail checks handle before anything is built, so a failing handle stops construction;
     * errorCode is the only argument the new collection receives.
     */
    public static PropertyCollection createPropertyCollection(long handle, IntRef errorCode) { Contracts.throwIfFail(handle); return new PropertyCollection(errorCode); }
    public static StringBuilder appendObjectRegisterConcat(StringBuilder sb, ASN1ObjectIdentifier param, ConfigurableProvider provider, String tag, String suffix) { sb.append(param); provider.addAlgorithm(sb.toString(), tag); return new StringBuilder().append(suffix); }
    /**
     * Calls zza on zzh with the enum's name, index and list before reading the list; the read uses
     * idx, which can differ from index.
     */
    public static Object getListItem(zzbl name, int index, List list, int idx) { zzh.zza(name.name(), index, list); return list.get(idx); }
    public static StringBuilder registerAndBuild(ConfigurableProvider provider, String algName, String providerName, String suffix) { provider.addAlgorithm(algName, providerName); return new StringBuilder().append(suffix); }
    /**
     * Creates a new Gson on every call and returns the result as Object, so callers cast it.
     */
    public static Object fromJsonString(String json, Class clazz) { return new Gson().fromJson(json, clazz); }
    /**
     * Registers both pairs in order and returns an empty builder, whereas registerAndBuild seeds
     * its builder with suffix.
     */
    public static StringBuilder registerTwoAlgorithms(ConfigurableProvider provider, String alg1, String prov1, String alg2, String prov2) { provider.addAlgorithm(alg1, prov1); provider.addAlgorithm(alg2, prov2); return new StringBuilder(); }
    public static int computeProduct(int a, int b, int c, int d) { return a * b + c + d; }
    public static StringBuilder registerAndBuildWith(ConfigurableProvider provider, String alg, ASN1ObjectIdentifier param, String providerName, String suffix) { provider.addAlgorithm(alg, param, providerName); return new StringBuilder().append(suffix); }
    /**
     * Counts back from the end: offset 1 gives the last element, while an offset of 0 or larger
     * than the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int offset) { return list.get(list.size() - offset); }
    public static ArrayList singleViewList(View view) { ArrayList list = new ArrayList(); list.add(view); return list; }
    /**
     * capacity only presizes the builder; the result is always prefix followed by suffix as
     * decimal text.
     */
    public static String buildWithCapacity(int capacity, String prefix, int suffix) { return new StringBuilder(capacity).append(prefix).append(suffix).toString(); }
    public static ASN1ObjectIdentifier parseObject(String text) { return new ASN1ObjectIdentifier(text).intern(); }
    /**
     * Integer.toHexString treats negatives as unsigned, so -1 appends ffffffff.
     */
    public static String appendHex(int value, StringBuilder sb) { sb.append(Integer.toHexString(value)); return sb.toString(); }
    public static String concatLongString(long value, String str) { return value + str; }
    /**
     * Calling getClass on param throws NullPointerException when param is null; the returned
     * object is built only from extra and str.
     */
    public static ASN1ObjectIdentifier newWrapped(ASN1ObjectIdentifier param, ASN1ObjectIdentifier extra, String str) { param.getClass(); /* null check */ return extra.branch(str); }
    /**
     * Trims leading and trailing whitespace from the field's current text.
     */
    public static String getTrimmedText(EditText editText) { return editText.getText().toString().trim(); }
    /**
     * Doubles a, then adds b and then c to the result.
     */
    public static ECPoint combineThree(ECPoint a, ECPoint b, ECPoint c) { return a.twice().add(b).add(c); }
    /**
     * Builds a new adapter from low and high on each call and replaces the wheel's current
     * adapter.
     */
    public static void setWheelAdapter(int low, int high, WheelView wheelView) { wheelView.setAdapter(new NumberRangeAdapter(low, high)); }
    public static String appendIoExceptionMessage(IOException e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    public static String appendExceptionMsg(Exception e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    /**
     * Keys and values are offset from each other: v1 goes under k2, v2 under k3, v3 under k4 and
     * v4 under k5.
     */
    public static void putFourEntries(int v1, HashMap map, String k2, int v2, String k3, int v3, String k4, int v4, String k5) { map.put(k2, v1); map.put(k3, v2); map.put(k4, v3); map.put(k5, v4); }
    /**
     * toString includes the exception class name, whereas the getMessage-based helpers above
     * append only the message, which can be null.
     */
    public static String appendExceptionString(Exception e, StringBuilder sb) { sb.append(e.toString()); return sb.toString(); }
    /**
     * Appends the milliseconds elapsed since startTime (e.g. a start 1500 ms ago appends 1500),
     * then the suffix, and logs the whole builder at verbose level under tag.
     */
    public static void logElapsed(long startTime, StringBuilder sb, String suffix, String tag) { sb.append(System.currentTimeMillis() - startTime); sb.append(suffix); OkLogger.v(tag, sb.toString()); }
    public static String appendObjectClassName(Object obj, StringBuilder sb) { sb.append(obj.getClass().getName()); return sb.toString(); }
    /**
     * getString resolves resId against the context's current configuration; an unknown id throws
     * Resources.NotFoundException.
     */
    public static void appendResourceString(Context context, int resId, StringBuilder sb, String suffix) { sb.append(context.getString(resId)); sb.append(suffix); }
    /**
     * apply queues the removal asynchronously instead of blocking the way commit does.
     */
    public static void removePreference(SharedPreferences prefs, String key) { prefs.edit().remove(key).apply(); }
    public static String concatStringInt(String str, int value) { return str + value; }
    /**
     * second is unboxed for writeInt, so a null Integer throws NullPointerException; readers must
     * read the two ints back in this order.
     */
    public static void writeIntPair(Parcel parcel, int first, Integer second) { parcel.writeInt(first); parcel.writeInt(second); }
    /**
     * Skips offset characters past the first occurrence of ch, e.g. ("key=val", '=', 1) gives
     * "val". If ch is absent, indexOf returns -1, so an offset of 1 returns the whole string.
     */
    public static String substringAfterIndex(String str, int ch, int offset) { return str.substring(str.indexOf(ch) + offset); }
    /**
     * Works like logMessageOne but routes msg through zzb.
     */
    public static void logMessageThree(zzfu measurement, String msg) { measurement.zzau().zzb().zza(msg); }

    // The same helpers under the names their callers use.
    public static void setBaseWave(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToB(view, first, second, third, fourth); }
    public static void addLeadingWaves(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToB(view, first, second, third, fourth); }
    public static void setWave(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToA(view, first, second, third, fourth); }
    public static void addMiddleWaves(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToA(view, first, second, third, fourth); }
    public static void setLevelWave(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToC(view, first, second, third, fourth); }
    public static void addTrailingWaves(VoiceWaveView view, int first, int second, int third, int fourth) { addWaveValuesToC(view, first, second, third, fourth); }
    public static StringBuilder newBuilder(String str) { return newBuilderWith(str); }
    public static StringBuilder builder(String str) { return newBuilderWith(str); }
    public static StringBuilder of(String str) { return newBuilderWith(str); }
    public static StringBuilder createBuilder(String str) { return newBuilderWith(str); }
    public static StringBuilder builderOf(String str) { return newBuilderWith(str); }
    public static String getText(EditText editText) { return getTrimmedText(editText); }
    public static String textOf(EditText editText) { return getTrimmedText(editText); }
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) { return inflateView(parent, layoutId, root, attach); }
    public static ArrayList listOf(View view) { return singleViewList(view); }
    public static Object fromJson(String json, Class clazz) { return fromJsonString(json, clazz); }
    public static Object parseJson(String json, Class clazz) { return fromJsonString(json, clazz); }
    public static Object parse(String json, Class clazz) { return fromJsonString(json, clazz); }
    public static String getString(int resId) { return MyApplication.instance.getString(resId); }
    public static String concat(String s1, String s2) { return concatStrings(s1, s2); }
    public static String concatThree(String s1, String s2, String s3) { return concatThreeStrings(s1, s2, s3); }
    public static String concatStrings(String s1, String s2, String s3, String s4, String s5) { return concatFiveStrings(s1, s2, s3, s4, s5); }
    public static String concatInt(String s1, String s2, int value) { return concatTwoStringsAndInt(s1, s2, value); }
    public static String concatInts(String s1, int i2, String s3, int i3, String s4) { return concatMixedFive(s1, i2, s3, i3, s4); }
    public static String appendAndToString(StringBuilder sb, String s1, String s2) { return appendTwoStrings(sb, s1, s2); }
    public static String append(StringBuilder sb, String s1, String s2) { return appendTwoStrings(sb, s1, s2); }
    public static void appendParts(StringBuilder sb, int i2, String s2, int i3, String s4) { appendMixedParts(sb, i2, s2, i3, s4); }
    public static void appendString(Context context, int resId, StringBuilder sb, String suffix) { appendResourceString(context, resId, sb, suffix); }
    public static void logAppended(StringBuilder sb, String value, String tag) { appendAndLog(sb, value, tag); }
    public static void logBuilderMessage(StringBuilder sb, String value, String tag) { appendAndLog(sb, value, tag); }
    public static void logConcat(String msg, String s2, String tag) { logWithHelper(msg, s2, tag); }
    public static void logJoin(String msg, String s2, String tag) { logWithHelper(msg, s2, tag); }
    public static void logJoined(String msg, String s2, String tag) { logWithHelper(msg, s2, tag); }
    public static void logDebug(String msg, String s2, String tag) { logWithHelper(msg, s2, tag); }
    public static void logMessage(String msg, String s2, String tag) { logWithHelper(msg, s2, tag); }
    public static void logError(String msg, String s2, String tag) { logWarningConcat(msg, s2, tag); }
    public static int getStatus(MyApplication app) { return getVersionVerify(app); }
    public static int getFlag(MyApplication app) { return getVersionVerify(app); }
    public static int getAppMode(MyApplication app) { return getVersionVerify(app); }
    public static int getAccountType(MyApplication app) { return getVersionVerify(app); }
    public static int getSafeSearchDefault(MyApplication app) { return getVersionVerify(app); }
    public static int getSafeSearchState(MyApplication app) { return getVersionVerify(app); }
    public static int getSafeSearchFlag(MyApplication app) { return getVersionVerify(app); }
    public static void showRechargeDialog(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void fillRechargeDialog(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void registerWithDialog(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void appendUserInfo(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void appendUserId(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void applyWarnContent(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void bindUser(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void attachDialog(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
    public static void appendAndShow(MyApplication app, StringBuilder sb, String suffix, RechargeDialog dialog) { appendGoldAndSend(app, sb, suffix, dialog); }
}
