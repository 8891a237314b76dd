/*
 * Signs request URLs with one shared Mac that is loaded once from a key file. signUrl loads the
 * key on first use, then digests the URL's first 255 characters plus the current time in
 * milliseconds. It appends both values as the msgpad and md query parameters to the full URL.
 * Digest computation is serialized on the shared Mac.
 */
package signing;

import encoding.Base64Tables;
import keys.KeyLocation;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.concurrent.Executors;

import javax.crypto.Mac;

public abstract class RequestSigner {

	public static Mac macInstance;
	public static final Object lock = new Object();

	static {
		Executors.newFixedThreadPool(2);
	}

	public RequestSigner() {
	}

	/**
	 * 키 파일 위치와 키 파일 이름을 지정하는 메서드
	 *
	 * @param keyLoc
	 * 키 파일의 위치
	 * @param keyFileName
	 * 키 파일의 이름
	 * @throws IOException
	 */
	public static void loadKey(KeyLocation keyLoc, String keyFileName) throws IOException, InvalidKeyException, NoSuchAlgorithmException{
		// Only the first load is kept; later calls, even with another location or file name, leave
		// the existing Mac in place.
		synchronized (lock) {
			if (macInstance == null) {
				macInstance = keyLoc.load(keyFileName);
			}
		}
	}
	
	/**
	 * URL에 msgpad와 md 파라미터를 붙여 서명된 URL을 반환한다.
	 *
	 * @param urlStr
	 * 서명할 URL
	 * @return 서명된 URL
	 * @throws IOException
	 */
	public static String signUrl(String urlStr) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
		// This unlocked check only skips the call; loadKey repeats the check under the lock, so
		// concurrent first calls load the key once.
		if (macInstance == null) loadKey(KeyLocation.FILE, "/NHNAPIGatewayKey.properties");

		String msgpad = String.valueOf(Calendar.getInstance().getTimeInMillis());
		String url = urlStr.substring(0,Math.min(255, urlStr.length()));
		StringBuilder varName = new StringBuilder();
		varName.setLength(0);
		varName.append(url).append(msgpad);

		// 메시지 다이제스트를 생성하고 Base64 방식의 인코딩 문자열을 반환한다.
		String mdString = generate(macInstance, varName.toString());
		// URL encoding escapes Base64 characters such as the '=' padding, which would otherwise
		// break the query string.
		mdString = URLEncoder.encode(mdString,"utf-8");

		StringBuilder finalUrl = new StringBuilder();
		finalUrl.setLength(0);
		finalUrl.append(urlStr);
		if ( urlStr.contains("?") ) finalUrl.append("&");
		else                        finalUrl.append("?");
		finalUrl.append("msgpad=");
		finalUrl.append(msgpad);
		finalUrl.append("&md=");
		finalUrl.append(mdString);

		return finalUrl.toString();
	}


	// 다이제스트 생성과 Base64 인코딩을 위한 static 메서드
	private static String generate(Mac macInstance, String msg) {
		byte[] hash = null;
		StringBuffer sb = null;
		synchronized (macInstance) {
			hash = macInstance.doFinal(msg.getBytes());

			char[] base64EncodingTable = Base64Tables.ALPHABET;

			int bLength = hash.length;
			int iLength = bLength / 3;
			// Rounds up to whole groups of 3 bytes, 4 characters each; e.g. a 32-byte digest gives
			// 10 full groups, 2 bytes left over and (32 + 2) / 3 * 4 = 44 characters.
			int cDataLen = (bLength + 2) / 3 * 4;
			sb = new StringBuffer(cDataLen);
			int index = 0;

			for (int i=0; i < iLength; i++) {
				int byte0 = hash[index++] & 0xff;
				int byte1 = hash[index++] & 0xff;
				int byte2 = hash[index++] & 0xff;

				sb.append(base64EncodingTable[(byte0 >> 2)]);
				sb.append(base64EncodingTable[((byte0 << 4) & 0x3f) | (byte1 >> 4)]);
				sb.append(base64EncodingTable[((byte1 << 2) & 0x3f) | (byte2 >> 6)]);
				sb.append(base64EncodingTable[(byte2 & 0x3f)]);
			}

			int byteLeftOver = bLength % 3;

			// One leftover byte yields two characters plus '==', and two leftover bytes yield
			// three plus '=', keeping the length a multiple of 4.
			if (byteLeftOver != 0) {
				int byte0 = hash[index++] & 0xff;
				sb.append(base64EncodingTable[byte0 >> 2]);

				if (byteLeftOver == 1) {
					sb.append(base64EncodingTable[(byte0 << 4) & 0x3f]);
					sb.append("==");
				} else {
					int byte1 = hash[index++] & 0xff;
					sb.append(base64EncodingTable[((byte0 << 4) & 0x3f) | (byte1 >> 4)]);
					sb.append(base64EncodingTable[(byte1 << 2) & 0x3f]);
					sb.append("=");
				}
			}
		}
		return sb.toString();
	}
}
