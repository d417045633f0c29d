package droom.daro.mediation.fetch

import android.app.Application
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.skydoves.sandwich.ApiResponse
import droom.daro.core.data.network.model.InitResponseDto
import droom.daro.core.model.DaroMediationType
import droom.daro.mediation.adunit.AdUnitInfo
import droom.daro.mediation.client.ServiceHolder
import droom.daro.mediation.device.DeviceInfoUtils
import droom.daro.mediation.device.SessionId
import droom.daro.mediation.init.SdkInitializer
import droom.daro.mediation.logging.Logger
import java.util.concurrent.CancellationException

/**
 * Central object responsible for initializing the Daro Mediation SDK.
 *
 * Fetches initialization data (ad unit mappings + mediation platform) from the
 * backend via the shared [ServiceHolder], then keeps them in memory.
 */
public object MediationInitializer {

  private var adUnits: Map<String, AdUnitInfo> = emptyMap()
  internal var feeRate: Float = 0f
    private set
  private var initialized = false
  val isInitialized: Boolean get() = initialized

  /**
   * Initializes the SDK by collecting device parameters and fetching initialization
   * data from the backend.
   *
   * @return [FetchResult] with success status and optional error message.
   */
  public suspend fun initializeSdk(application: Application): FetchResult {
    val params = FetchParams(
      sdkVersion = SdkInitializer.sdkVersion,
      deviceId = DeviceInfoUtils.getAndroidId(application),
      osVersion = Build.VERSION.RELEASE ?: "",
      adId = try {
        AdvertisingIdClient.getAdvertisingIdInfo(application).id ?: ""
      } catch (e: Exception) {
        ""
      },
      country = DeviceInfoUtils.getCountryCode(application),
      sessionId = SessionId.sessionId,
    )

    return requestInit(params)
  }

  /**
   * Looks up ad unit info by Daro ad unit ID.
   *
   * @param daroAdUnitId The Daro ad unit ID from the backend.
   * @return The [AdUnitInfo] if found, null otherwise.
   */
  public fun getAdUnit(daroAdUnitId: String): AdUnitInfo? = adUnits[daroAdUnitId]

  /**
   * Fetches initialization data from the API and applies a successful response.
   */
  private suspend fun requestInit(params: FetchParams): FetchResult {
    Logger.log("Init API request started.")

    val response = fetchResponse(params)
    return when (response) {
      is ApiResponse.Success -> applyInitResponse(response.data)
      is ApiResponse.Failure -> {
        val message = response.toString()
        Logger.log("Init API request failed. $message")
        FetchResult(message)
      }
    }
  }

  private fun applyInitResponse(dto: InitResponseDto): FetchResult {
    val type = DaroMediationType.fromName(dto.mediationPlatform)
    if (type == null) {
      val message = "Unsupported mediationPlatform: ${dto.mediationPlatform}"
      Logger.log(message)
      return FetchResult(message)
    }

    adUnits = dto.adUnits.associate { unit ->
      unit.daroAdUnitId to AdUnitInfo(
        mediationAdUnitId = unit.mediationAdUnitId,
        refreshInterval = unit.refreshInterval,
        mediationPlatform = type,
      )
    }
    feeRate = dto.feeRate
    initialized = true

    Logger.log("Initialized from network with ${adUnits.size} ad units. mediationPlatform=${type.serverName}")

    return FetchResult()
  }

  private suspend fun fetchResponse(params: FetchParams): ApiResponse<InitResponseDto> {
    return try {
      val service = ServiceHolder.service
        ?: throw IllegalStateException("DaroNetworkClient is not initialized")
      service.fetch(params.toQueryMap())
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ApiResponse.error<InitResponseDto>(e)
    }
  }
}
