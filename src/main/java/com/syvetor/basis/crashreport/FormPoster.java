package com.syvetor.basis.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

class FormPoster {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 
            new byte[]{}); 
	
	/**
	 * The time in ms to wait before timing out the URL connection.
	 */
	private static final int TIMEOUT_MS = 3000;
	
	private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
		URLConnection connection = url.openConnection();
		
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		return connection;
	}

	/**
	 * Post the given key-value fields to the specified URL.
	 * 
	 * @param form The key-value pairs to POST.
	 * @param postTo The URL to receive a POST request containing all of the key-value pairs.
	 */
	static void postForm(Map<?, ?> form, URL postTo) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
	
		URLConnection connection = openConnection(postTo);
		
		StringBuilder sb = new StringBuilder();
		for (Object key : form.keySet()) {
			if (sb.length() != 0) {
				sb.append('&');
			}
			
			// Encode each key and value as a key=value pair.
			sb.append(URLEncoder.encode((String) key, StringDecoder.decode(new byte[]{}, new byte[]{})));
			sb.append('=');
			sb.append(URLEncoder.encode((String) form.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
		}
		
		connection.setDoOutput(true);
		OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

		DebugLog.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		writer.write(sb.toString());
		writer.flush();
		writer.close();
		DebugLog.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line;
		while ((line = reader.readLine()) != null) {
			DebugLog.d(LOG_TAG, line);
		}
		reader.close();
	}
}
