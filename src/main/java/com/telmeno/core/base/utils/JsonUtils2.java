/*
 * JSON helpers: a pretty-printer that re-indents a JSON string one character at a time, and a
 * lookup that returns a key's string value or null. formatJson tracks whether it is inside a
 * quoted string, so brackets and commas there are copied unchanged. It calls appendIndent after
 * each inserted line break to write one tab per nesting level.
 */
package com.telmeno.core.base.utils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

	/**
	 * 功能描述：json格式化
	 * @param JSONString 要格式化的json字符串
	 * @return 格式化后的json字符串
	 */
	public static String formatJson(String JSONString){
		long startTime = System.currentTimeMillis();
		// Null input, empty input and any exception all yield an empty string.
		if (JSONString != null) {
			try {
				if ("".equals(JSONString)) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1698044804252L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return "";
				}
				StringBuilder sb = new StringBuilder();
				char last;
				// current starts as NUL so the first character's last is never a backslash.
				char current = '\0';
				int indent = 0;
				boolean isInQuotationMarks = false;
				for (int i = 0; i < JSONString.length(); i++) {
					last = current;
					current = JSONString.charAt(i);
					switch (current) {
						case '"':
							// A quote right after a backslash is escaped text and does not toggle
							// the in-string state.
							if (last != '\\') {
								isInQuotationMarks = !isInQuotationMarks;
							}
							sb.append(current);
							break;
						case '{':
						case '[':
							sb.append(current);
							if (!isInQuotationMarks) {
								sb.append('\n');
								indent++;
								appendIndent(sb, indent);
							}
							break;
						case '}':
						case ']':
							// The line break and dedent come before the bracket so it lines up
							// with its opener. For example, {"a":1} becomes {, newline, tab,
							// "a":1, newline, }.
							if (!isInQuotationMarks) {
								sb.append('\n');
								indent--;
								appendIndent(sb, indent);
							}
							sb.append(current);
							break;
						case ',':
							sb.append(current);
							// A comma outside strings starts a new line at the current depth.
							if (last != '\\' && !isInQuotationMarks) {
								sb.append('\n');
								appendIndent(sb, indent);
							}
							break;
						default:
							sb.append(current);
					}
				}
				{
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1698044804252L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					;
				}
				return sb.toString();
			} catch (Exception ex) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1698044804252L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				;
			}
		} else {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1698044804252L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			;
		}
		return "";
	}

	/**
	 * Returns null both when the key is absent and when it maps to JSON null. Other values come
	 * back through getString, which converts numbers and booleans to text.
	 */
	public static String getStringOrNull(JSONObject jObj, String key) throws JSONException {
		long startTime = System.currentTimeMillis();
		{
			if (jObj.has(key) && !jObj.isNull(key)) {
				String value = jObj.getString(key);
				{
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1698044804252L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					;
				}
				return value;
			}
		};
		{
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1698044804252L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			;
		}
		return null;
	}

	/**
	 * 功能描述：添加制表符缩进
	 * @param builder 添加有json字符串的builder引用
	 * @param indents 缩进的制表符数目
	 */
	private static void appendIndent(StringBuilder builder, int indents) {
		long startTime = System.currentTimeMillis();
		// A zero or negative count writes no tabs, so extra closing brackets give unindented
		// lines.
		for (int i = 0; i < indents; i++) {
			try {
				builder.append('\t');
			} catch (Exception e) {
				break;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044804252L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		};
	}

}
