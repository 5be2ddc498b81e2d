/*
 * Checks whether the host from HostNameManager answers, with a second argument built at run time
 * by decodeString, then posts a ServerStatusNotifier so the callback runs on the handler's thread.
 * The static counters are shared by all instances and updated by both run and decodeString.
 */
package aero.panasonic.inflight.services.servicediscovery;

import aero.panasonic.inflight.services.utils.HostNameManager;

import android.os.Handler;

import e.e.a.CharBlockCipher;

/**
 * Determines the server status and notifies listeners.
 */
final class ServerStatusTask implements Runnable {
	// State and key used for decoding the encoded string below.
	private static int decodeCounter = 1;
	private static int decodeState;
	/**
	 * Cloned before each decode, so the cipher call works on a copy and this shared array is left
	 * as is.
	 */
	private static int[] decodeKey = {2006684466, -525074187, -2051837672, 920792121, 564398326, 100083649,
			339282655, 1203459292, -328422857, -482790335, -1759791242, 272385180, 1129779667, 1416081976, -464430376,
			-1009369997, 1698892209, 708135116};

	private Handler handler;
	final ServiceDiscoveryV1.ServerStatusCallback callback;

	ServerStatusTask(Handler handler, ServiceDiscoveryV1.ServerStatusCallback callback) {
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		// With 24 encoded ints and a process ID below 2^22, the shift gives 0 and the length is
		// 48, the 48 chars those ints unpack to.
		boolean isAvailable = ServiceDiscoveryController.checkHost(HostNameManager.getAirServerHostName(),
				decodeString(new int[]{-1079719665, -1819099156, 164812877, 997709489, -874066961, -1415370460,
				1350632105, 2062528639, -107805474, -75457546, -1971203895, -1247086273, -452467175, 1667250055,
				-1847092150, 236345483, 737086680, -577906034, 374540160, 1846759821, 581878660, -1306256605,
				-1101852627, -1932965974}, 48 - (android.os.Process.myPid() >> 22)).intern());
		handler.post(new ServerStatusNotifier(this, isAvailable));
		int next = decodeState + 61;
		decodeCounter = next % 128;
		int unused = next % 2;
	}

	// Decodes pairs of ints into four chars each and returns the first "length" chars.
	private static String decodeString(int[] encoded, int length) {
		int counter = decodeCounter + 93;
		decodeState = counter % 128;
		char[] chars;
		int[] key;
		char[] block;
		int index;
		// An even decodeCounter + 93 takes the first branch, which sizes the output at two chars
		// per int and starts at index 0.
		if ((counter % 2 != 0 ? 36 : 69) != 36) {
			block = new char[4];
			chars = new char[encoded.length << 1];
			key = (int[]) decodeKey.clone();
			index = 0;
		} else {
			block = new char[5];
			chars = new char[encoded.length >> 1];
			key = (int[]) decodeKey.clone();
			index = 1;
		}
		for (; (index < encoded.length ? 1 : 0) != 0; index += 2) {
			int step = decodeCounter + 15;
			decodeState = step % 128;
			int unusedStep = step % 2;
			// Each int is split into its high and low 16 bits, so two ints fill one four-char
			// block.
			block[0] = (char) (encoded[index] >> 16);
			block[1] = (char) encoded[index];
			int nextIndex = index + 1;
			block[2] = (char) (encoded[nextIndex] >> 16);
			block[3] = (char) encoded[nextIndex];
			CharBlockCipher.processCharBlock(block, key, false);
			int offset = index << 1;
			chars[offset] = block[0];
			chars[offset + 1] = block[1];
			chars[offset + 2] = block[2];
			chars[offset + 3] = block[3];
		}
		return new String(chars, 0, length);
	}
}
