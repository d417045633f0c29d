/* Stand-in for the maker's own bid SDK, which no registry serves: it keeps the app key it is started with. */
package droom.daro.ad.adapter

object DaroSdk {
    var appKey: String? = null
        private set

    @JvmStatic
    fun init(appKey: String) {
        this.appKey = appKey
    }
}
