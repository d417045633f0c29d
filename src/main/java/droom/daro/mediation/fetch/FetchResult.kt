package droom.daro.mediation.fetch

/**
 * Result of a fetch operation.
 *
 * isApiSuccess indicates whether the init response was received and applied,
 * errorMessage contains the failure detail when the operation fails.
 */
public data class FetchResult(
  val isApiSuccess: Boolean,
  val errorMessage: String?,
) {
  constructor(errorMessage: String) : this(isApiSuccess = false, errorMessage = errorMessage)

  constructor() : this(isApiSuccess = true, errorMessage = null)
}
