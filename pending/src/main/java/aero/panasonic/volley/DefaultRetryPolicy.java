package aero.panasonic.volley;

/**
 * Default retry policy for requests.
 */
public class DefaultRetryPolicy implements RetryPolicy {
	/** The current timeout in milliseconds. */
	private int currentTimeoutMs;

	/** The current retry count. */
	private int retryCount;

	/** The maximum number of retries. */
	private final int maxRetries;

	/** The backoff multiplier for the policy. */
	private final float backoffMultiplier;

	/** The default timeout in milliseconds */
	public static final int DEFAULT_TIMEOUT_MS = 2500;

	/** The default number of retries */
	public static final int DEFAULT_MAX_RETRIES = 1;

	/** The default backoff multiplier */
	public static final float DEFAULT_BACKOFF_MULT = 1f;

	/**
	 * Constructs a new retry policy using the default timeouts.
	 */
	public DefaultRetryPolicy() {
		this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
	}

	/**
	 * Constructs a new retry policy.
	 * @param initialTimeoutMs The initial timeout for the policy.
	 * @param maxNumRetries The maximum number of retries.
	 * @param backoffMultiplier Backoff multiplier for the policy.
	 */
	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		currentTimeoutMs = initialTimeoutMs;
		maxRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	/**
	 * Returns the current timeout.
	 */
	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	/**
	 * Returns the current retry count.
	 */
	@Override
	public int getCurrentRetryCount() {
		return retryCount;
	}

	/**
	 * Returns the backoff multiplier for the policy.
	 */
	public float getBackoffMultiplier() {
		return backoffMultiplier;
	}

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 * @param error The error of the last attempt.
	 */
	@Override
	public void retry(VolleyError error) throws VolleyError {
		retryCount++;
		// The timeout grows before the limit check, even on the call that throws. With the
		// defaults, 2500 becomes 5000 on the first retry. The cast drops fractions: 1001 with
		// multiplier 0.5 adds 500.
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
		if (!hasAttemptRemaining()) {
			throw error;
		}
	}

	/**
	 * Returns true if this policy has attempts remaining, false otherwise.
	 */
	protected boolean hasAttemptRemaining() {
		// The comparison is inclusive. With maxRetries 1, the first retry passes and the second
		// throws; with 0, the first retry throws.
		return retryCount <= maxRetries;
	}
}
