/* Stand-in for Prebid Mobile's ad exception. */
package org.prebid.mobile.api.exceptions

class AdException(val type: String, message: String) : Exception(message)
