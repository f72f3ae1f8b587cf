/*
 * Builds request and page URLs for the app from the configured base URL, and also fires a few
 * requests and in-app navigations. Most builders follow one pattern: a decoded literal prefix,
 * then URLEncoder.encode of the base URL plus a path fragment from the static fields, sometimes
 * with caller values appended before encoding. Every builder reads the base URL afresh from
 * NetConfig.getBaseUrl(AppInfo2.getApplication()). Nothing here caches it, so a changed base takes
 * effect on the next call. The static fields are decoded once at class initialisation and then
 * only read by the methods. A few methods instead choose between literals by
 * NetConfig.isTestMode() or by the base URL, pass a URL to RequestHelper.request, or route through
 * ARouter.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.RequestHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Each constant here is produced by StringDecoder.decode during class initialisation, so the
     * decoding cost is paid once when UrlBuilder is first used, not on each builder call. Public
     * ones are readable from other classes; the rest serve the builders below.
     */
    public static final String hostPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String paramSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userTokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String trackParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String noticeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String countSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodedQuerySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String baseSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Joins the base URL to the parameter segment in both buildParamsUrl and buildGeoUrl, ahead of
     * the caller-supplied values.
     */
    private static final String segmentSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String commentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String favoriteKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedPathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String optionalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultOptional = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pairKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String signedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String formatKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pagedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String geoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String amountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profileKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String markerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String historyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appPathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String searchQueryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * The prefix stays as written, and only the inner URL is escaped, so the inner URL can sit as
     * one parameter value of the outer one. The one-argument URLEncoder.encode uses the platform
     * default charset; for example "a/b?c=1" becomes "a%2Fb%3Fc%3D1".
     */
    public static String buildMainUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        return sb.toString();
    }
    
    /**
     * Hands base URL plus a fixed suffix to RequestHelper.request with a null second argument and
     * returns nothing, so the caller gets no result from the request.
     */
    public static void requestUrl() {
        RequestHelper.request(NetConfig.getBaseUrl(AppInfo2.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    
    /**
     * Same prefix-plus-encoded-URL pattern as buildMainUrl. Here the charset is named explicitly
     * through the two-argument encode, which is why UnsupportedEncodingException has to be caught.
     */
    public static String buildEncodedUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String s2 = null;
        try {
            s2 = URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + encodedQuerySuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        sb.append(s2);
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus trackParam after the literal prefix.
     */
    public static String buildTrackUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + trackParam));
        return sb.toString();
    }
    
    /**
     * Unlike most builders here, nothing is escaped: str is appended exactly as given after
     * appPathKey. A str of "x y" keeps its space, so the caller decides how the value is
     * formatted.
     */
    public static String buildPathUrl(final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(NetConfig.getBaseUrl(AppInfo2.getApplication()));
        sb.append(appPathKey);
        sb.append(str);
        return sb.toString();
    }
    
    /**
     * Opens an ARouter route with two int extras, i and j, under their own keys. Each withInt
     * returns the same postcard, which is what lets the calls chain into navigation().
     */
    public static void navigateWithIds(final int i, final int j) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), j).navigation();
    }
    
    /**
     * Encodes base URL plus historyKey after the literal prefix.
     */
    public static String buildAccountUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + historyKey));
        return sb.toString();
    }
    
    /**
     * Sets three boolean extras to true, false and true, then puts str under a fourth key before
     * navigating. Changing the order of the calls has no effect, but each key keeps its own value.
     */
    public static void navigateWithString(final String str) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str).navigation();
    }
    
    /**
     * str is appended after pathSuffix and a literal separator before encoding, so str's own
     * reserved characters are escaped along with the rest: "a&b" ends up as "a%26b".
     * buildFavoriteUrl uses the same pathSuffix without the separator and value.
     */
    public static String buildEncodedPathUrl(final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + pathSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + str));
        return sb.toString();
    }
    
    /**
     * Chooses between two literals by an exact, case-sensitive equals on the base URL. Any other
     * base, even one differing only by a trailing slash, yields the second literal.
     */
    public static String selectTypeValue() {
        return (NetConfig.getBaseUrl(AppInfo2.getApplication()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * str follows geoKey directly with no separator, then the whole string is encoded.
     */
    public static String buildItemUrl(final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + geoKey + str));
        return sb.toString();
    }
    
    /**
     * Returns two parts joined together. The first is the prefix followed by the encoded url. The
     * second is a literal followed by the encoding of prefix plus url, so in that second copy the
     * prefix's own characters are escaped too. If url were "a/b", the first part ends in "a%2Fb",
     * and the second part holds the escaped prefix followed by "a%2Fb".
     */
    public static String buildSignedUrl() {
        final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = NetConfig.getBaseUrl(AppInfo2.getApplication()) + positionKey;
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(URLEncoder.encode(url));
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(URLEncoder.encode(prefix + url));
        sb.append(sb2.toString());
        return sb.toString();
    }
    
    /**
     * Builds the same prefix-plus-encoded-URL shape, using logTag as the path fragment. It writes
     * the finished string to Log at error level before returning the identical string.
     */
    public static String logAndBuildUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String url = NetConfig.getBaseUrl(AppInfo2.getApplication()) + logTag;
        sb.append(URLEncoder.encode(url));
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sb.toString());
        return sb.toString();
    }
    
    /**
     * markerKey is also the path fragment in buildFilterUrl, so a raw base-URL-plus-markerKey
     * string passes this check. Once encoded, it may not pass if markerKey holds reserved
     * characters. s must be non-null, because calling contains on a null reference throws
     * NullPointerException.
     */
    public static boolean containsMarker(final String s) {
        return s.contains(markerKey);
    }
    
    /**
     * k is turned into decimal text by string concatenation, so -3 becomes "-3". The URL is then
     * emitted twice, with the same two-part construction as buildSignedUrl.
     */
    public static String buildIndexedSignedUrl(final int k) {
        final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = NetConfig.getBaseUrl(AppInfo2.getApplication()) + versionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + k;
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(URLEncoder.encode(url));
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(URLEncoder.encode(prefix + url));
        sb.append(sb2.toString());
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus defaultOptional after the literal prefix.
     */
    public static String buildVersionUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + defaultOptional));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus noticeKey after the literal prefix.
     */
    public static String buildHistoryUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + noticeKey));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus countKey after the literal prefix.
     */
    public static String buildCountUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + countKey));
        return sb.toString();
    }
    
    /**
     * str follows amountKey directly, then the combined string is encoded.
     */
    public static String buildKeyedUrl(final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + amountKey + str));
        return sb.toString();
    }
    
    /**
     * Does not read the base URL. It encodes one of two fixed literal targets, picked by
     * NetConfig.isTestMode(), and appends it to the prefix.
     */
    public static String buildConditionalUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (NetConfig.isTestMode()) {
            sb.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        else {
            sb.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus tokenParam. buildNoticeUrl encodes the same inner URL behind its own
     * prefix literal.
     */
    public static String buildTokenUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + tokenParam));
        return sb.toString();
    }
    
    /**
     * Returns one of two literals, depending only on NetConfig.isTestMode().
     */
    public static String selectEnvironmentName() {
        return (NetConfig.isTestMode()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Follows the same steps as buildIndexedSignedUrl: versionKey, a literal, and k are appended
     * to the base URL, then the result is emitted once encoded and once prefixed and encoded
     * again.
     */
    public static String buildCodedSignedUrl(final int k) {
        final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = NetConfig.getBaseUrl(AppInfo2.getApplication()) + versionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + k;
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(URLEncoder.encode(url));
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(URLEncoder.encode(prefix + url));
        sb.append(sb2.toString());
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus optionalKey. buildSuffixedUrl extends this same fragment with a
     * separator and a value.
     */
    public static String buildRankUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + optionalKey));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus markerKey, the same fragment that containsMarker searches for.
     */
    public static String buildFilterUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + markerKey));
        return sb.toString();
    }
    
    public static String buildRefUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + commentKey));
        return sb.toString();
    }
    
    public static String buildLabelUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + formatKey));
        return sb.toString();
    }
    
    /**
     * Passes five arguments, in order, to String.format: base URL, searchQueryKey, s, str and l.
     * It then escapes the result with Uri.encode instead of URLEncoder. Uri.encode turns a space
     * into "%20" rather than "+", so this output differs from the other builders for the same
     * input.
     */
    public static String buildFormattedUri(final String s, final String str, final long l) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppInfo2.getApplication()), searchQueryKey, s, str, l));
    }
    
    /**
     * The two values are appended in the opposite order to the parameters: str comes first after
     * refKey, then s. buildPairUrl("1", "2") places "2" before "1" in the inner URL.
     */
    public static String buildPairUrl(final String s, final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + refKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + s));
        return sb.toString();
    }
    
    /**
     * A null or empty s, as judged by TextUtils.isEmpty, gives just base plus profileKey.
     * Otherwise a literal separator and s are added. Both branches encode once before the value
     * goes into the template.
     */
    public static String buildOptionalUrl(final String s) {
        final String encoded;
        if (TextUtils.isEmpty(s)) {
            encoded = URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + profileKey);
        }
        else {
            encoded = URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + profileKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        }
        final String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb3.append(URLEncoder.encode(format));
        return format + sb3.toString();
    }
    
    /**
     * The double is turned into text by string concatenation, using Double.toString: 5 becomes
     * "5.0" and 0.1 stays "0.1". The result follows logSuffix before encoding.
     */
    public static String buildAmountUrl(final double nu) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + logSuffix + nu));
        return sb.toString();
    }
    
    /**
     * Adds a literal separator and str after optionalKey, then encodes the whole string.
     */
    public static String buildSuffixedUrl(final String str) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + optionalKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + str));
        return sb.toString();
    }
    
    /**
     * Wraps buildSessionPath's plain output, encoding it once, so any change to that method
     * changes this URL too.
     */
    public static String buildNestedUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(buildSessionPath()));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus pairKey after the literal prefix.
     */
    public static String buildPairPageUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + pairKey));
        return sb.toString();
    }
    
    /**
     * Returns base URL plus sessionSuffix with no escaping. Callers that need it as a parameter
     * value encode it themselves, as buildNestedUrl does.
     */
    public static String buildSessionPath() {
        final StringBuilder sb = new StringBuilder();
        sb.append(NetConfig.getBaseUrl(AppInfo2.getApplication()));
        sb.append(UrlBuilder.sessionSuffix);
        return sb.toString();
    }
    
    /**
     * i follows pagedKey directly, with no separator, before encoding; page 2 adds the single
     * character "2".
     */
    public static String buildPagedUrl(final int i) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + pagedKey + i));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus versionSuffix after the literal prefix.
     */
    public static String buildDetailUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + versionSuffix));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus shareKey after the literal prefix.
     */
    public static String buildListUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.shareKey));
        return sb.toString();
    }
    
    /**
     * Same fire-and-forget pattern as requestUrl, with a different fixed suffix.
     */
    public static void requestDefault() {
        RequestHelper.request(NetConfig.getBaseUrl(AppInfo2.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    
    /**
     * Does not read the base URL: GiftConstants.configTextAF is placed between two literals, and
     * that string is encoded after the prefix.
     */
    public static String buildAppUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + GiftConstants.configTextAF + StringDecoder.decode(new byte[]{}, new byte[]{})));
        return sb.toString();
    }
    
    /**
     * The builder appends i and i2 as decimal text and b as "true" or "false". This differs from
     * buildFlaggedUrl, which writes 1 or 0. Everything after the prefix is encoded in one call, so
     * literal separators and str are escaped together.
     */
    public static String buildParamsUrl(final String str, final int i, final int i2, final boolean b) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(AppInfo2.getApplication())).append(UrlBuilder.segmentSeparator).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(b).toString())).toString();
    }
    
    /**
     * Same layout as buildParamsUrl, but with doubles. StringBuffer.append(double) follows
     * Double.toString, so 30 is written as "30.0" and a very small value can come out in exponent
     * form.
     */
    public static String buildGeoUrl(final String str, final double d, final double d2, final boolean b) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(AppInfo2.getApplication())).append(UrlBuilder.segmentSeparator).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(b).toString())).toString();
    }
    
    /**
     * Passes null, which TextUtils.isEmpty treats as empty, so the result comes from the path-only
     * branch of buildOptionalUrl.
     */
    public static String buildDefaultOptionalUrl() {
        return buildOptionalUrl(null);
    }
    
    /**
     * str is inserted without any encoding between the first literal and two further literals.
     * Only the trailing base URL plus pageKey plus i is encoded.
     */
    public static String buildTaggedUrl(final String str, final int i) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.pageKey + i)).toString();
    }
    
    /**
     * Encodes base URL plus pathSuffix, the same fragment buildEncodedPathUrl uses before its
     * separator and value.
     */
    public static String buildFavoriteUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.pathSuffix));
        return sb.toString();
    }
    
    public static String buildNoticeUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + tokenParam));
        return sb.toString();
    }
    
    /**
     * baseSuffix and GiftConstants.configTextAF are appended to the base URL, then encoded
     * together.
     */
    public static String buildShareUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.baseSuffix + GiftConstants.configTextAF));
        return sb.toString();
    }
    
    public static String buildRecordUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + signedKey));
        return sb.toString();
    }
    
    /**
     * countSuffix, a literal separator and n are appended in that order, then encoded.
     */
    public static String buildPositionUrl(final int n) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.countSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + n));
        return sb.toString();
    }
    
    /**
     * Sends base URL plus a fixed suffix through RequestHelper.request with a null second
     * argument, like requestUrl and requestDefault.
     */
    public static void requestRefresh() {
        RequestHelper.request(NetConfig.getBaseUrl(AppInfo2.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    
    public static String buildMessageUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.typeKey));
        return sb.toString();
    }
    
    /**
     * b is written as 1 for true and 0 for false. With n = 7 and b = true, the encoded tail is
     * flagKey, a separator, "7", a second separator, then "1".
     */
    public static String buildFlaggedUrl(final int n, final boolean b) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.flagKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}) + (b ? 1 : 0)));
        return sb.toString();
    }
    
    public static String buildSearchQueryUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.labelKey));
        return sb.toString();
    }
    
    /**
     * Uses the same two-part construction as buildSignedUrl, but indexedKey supplies the path
     * fragment.
     */
    public static String buildCommentUrl() {
        final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String url = NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.indexedKey;
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(URLEncoder.encode(url));
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb2.append(URLEncoder.encode(prefix + url));
        sb.append(sb2.toString());
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus favoriteKey after the literal prefix.
     */
    public static String buildProfileUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.favoriteKey));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus cartKey after the literal prefix.
     */
    public static String buildOrderUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + cartKey));
        return sb.toString();
    }
    
    /**
     * Encodes base URL plus encodedPathKey after the literal prefix.
     */
    public static String buildCartUrl() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetConfig.getBaseUrl(AppInfo2.getApplication()) + UrlBuilder.encodedPathKey));
        return sb.toString();
    }
}
