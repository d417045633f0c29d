package droom.daro.mediation.adevents;

import com.skydoves.sandwich.retry.RetryPolicy;

public final class FixedRetryPolicy implements RetryPolicy {
  @Override public int retryTimeout(int i, String reason) {
    return 1000; // fixed timeout
  }

  @Override public boolean shouldRetry(int attemptCount, String reason) {
    // retry while the attempt count is at most 3
    return (attemptCount <= 3);
  }
}
