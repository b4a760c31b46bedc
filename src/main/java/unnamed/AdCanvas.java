/*
 * Builds the ad request's query-parameter string and stores it in the static adUrl, and the
 * trimmed appId in appId, when an AdCanvas is constructed. The string draws on system properties,
 * the canvas size, the MIDlet's application properties and a caller-supplied table. Most values go
 * through encodeValue, which percent-encodes UTF-8 bytes above 0x7F and the characters % & = +,
 * then passes the result to urlEncode. Whole vservParam and vservJarParam entries go only through
 * urlEncode, so their & and = stay literal. The canvas paints nothing.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that builds the ad request parameter string from device and app properties.
 */
public final class AdCanvas extends Canvas {
  /**
   * The constructor replaces this table with its argument, so the vservParam put in initialize
   * writes into the caller's own table.
   */
  private Hashtable params = new Hashtable();

  public static MIDlet midlet;

  private int canvasWidth;
  private int canvasHeight;

  public AdCanvas(MIDlet midlet, Hashtable params) {
    this.midlet = midlet;
    this.params = params;
    // Width and height are read before initialize because it embeds them as sw and sh.
    canvasWidth = super.getWidth();
    canvasHeight = super.getHeight();
    initialize();
  }

  private void initialize() {
    String configuration = System.getProperty("microedition.configuration");
    String profiles = System.getProperty("microedition.profiles");
    String platform = System.getProperty("microedition.platform");
    String user_agent = "";
    user_agent = platform + " Profile/" + profiles;
    user_agent += " Configuration/" + configuration;

    adUrl = "";
    adUrl = " " + encodeValue(user_agent) + "&sw=" + canvasWidth + "&sh=" + canvasHeight;
    adUrl += "&a=1&app=1";
    adUrl += "&vr=" + urlEncode("0.1.2");

    if (params.containsKey("appId")) {
      adUrl += "&zoneid=" + encodeValue(params.get("appId").toString().trim());
      // appId is set only when the key exists; otherwise it keeps its earlier static value.
      appId = params.get("appId").toString().trim();
    }
    if (params.containsKey("categoryId"))
      adUrl += "&zc=" + encodeValue(params.get("categoryId").toString().trim());
    if (System.getProperty("microedition.locale") != null) {
      adUrl += "&lc=" + encodeValue(System.getProperty("microedition.locale"));
    }
    String videoctl = System.getProperty("video.encodings");
    if (videoctl != null) {
      // vs3 is 1 when video.encodings contains video/3gpp and 0 when it doesn't. It is omitted
      // when the property is null.
      if (videoctl.indexOf("video/3gpp") == -1) {
        adUrl += "&vs3=0";
      }
      else {
        adUrl += "&vs3=1";
      }
    }
    // A vservParam application property overrides any vservParam already in the table.
    if (midlet.getAppProperty("vservParam") != null) {
      params.put("vservParam", midlet.getAppProperty("vservParam").toString().trim());
    }
    if (params.containsKey("vservParam")) {
      adUrl += "&" + urlEncode(params.get("vservParam").toString().trim());
    }
    if (params.containsKey("vservJarParam")) {
      adUrl += "&" + urlEncode(params.get("vservJarParam").toString().trim());
    }
    if (midlet.getAppProperty("MIDlet-Name") != null) {
      adUrl += "&mn=" + encodeValue(midlet.getAppProperty("MIDlet-Name"));
    }
    if (System.getProperty(" ") != null) {
      adUrl += "&smsc=" + encodeValue(System.getProperty(" "));
    }
  }

  public final void paint(Graphics g) {
  }

  public static String adUrl = "";
  public static String appId = "";

  /**
   * urlEncode() converts any problem characters in a string to the equivalent URL encoded
   * character
   * 
   * @param query
   *          String to be encoded
   * @return A URL-encoded string
   */
  private static String urlEncode(String query) {
    if (query == null) {
      return null;
    }
    StringBuffer code = new StringBuffer();
    for (int x = 0; x < query.length(); x++) {
      switch (query.charAt(x)) {
        case ' ':
          code.append("%20");
          break;
        case '/':
          code.append("%2F");
          break;
        case ':':
          code.append("%3A");
          break;
        case '-':
          code.append("%2D");
          break;
        case '<':
          code.append("%3C");
          break;
        case '>':
          code.append("%3E");
          break;
        default:
          code.append(query.charAt(x));
          break;

      }
    }
    return code.toString();
  }

  /**
   * A parameter's value: urlEncode() after the characters that would end or split the parameter
   * (%, &, =, +) and the non-ASCII ones, as their UTF-8 bytes, are encoded.
   */
  private static String encodeValue(String value) {
    // value must be non-null here, since getBytes is called on it directly.
    byte[] bytes;
    try {
      bytes = value.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      bytes = value.getBytes();
    }
    StringBuffer code = new StringBuffer();
    for (int x = 0; x < bytes.length; x++) {
      // Masking turns the signed byte into 0–255; é becomes bytes C3 A9, both above 0x7F, giving
      // %C3%A9.
      int b = bytes[x] & 0xFF;
      if (b > 0x7F || "%&=+".indexOf(b) != -1) {
        // ORing with 0x100 forces three hex digits so substring(1) keeps a leading zero: '&' is
        // 0x26, giving "126", then "26", then %26.
        code.append('%').append(Integer.toHexString(0x100 | b).substring(1).toUpperCase());
      } else {
        code.append((char) b);
      }
    }
    // urlEncode leaves '%' alone, so nothing is escaped twice.
    return urlEncode(code.toString());
  }

}
