/*
 * Turns an event payload into the fixed string name for its event by checking six payload subtypes
 * with instanceof in turn. Any other payload fails with Kotlin's NoWhenBranchMatchedException.
 */
package droom.daro.mediation.events;

import droom.daro.core.data.network.model.EventPayloadDto;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps an event payload to its event name.
 *
 * @see EventPayloadDto
 */
public abstract class EventNames {

  public static String toEventName(EventPayloadDto payload) {
    String eventName;
    if (payload instanceof EventPayloadDto.AdRequestEvent) {
      eventName = "ad_request";
    } else if (payload instanceof EventPayloadDto.AdResponse) {
      eventName = "ad_response";
    } else if (payload instanceof EventPayloadDto.AdResponseError) {
      eventName = "ad_response_error";
    } else if (payload instanceof EventPayloadDto.ImpressionEvent) {
      eventName = "ad_impression";
    } else if (payload instanceof EventPayloadDto.ClickEvent) {
      eventName = "ad_click";
    } else if (payload instanceof EventPayloadDto.ClientLogEvent) {
      eventName = "client_log";
    } else {
      // Reached for null too, since instanceof is false for null, and for any subtype not listed
      // above, so a new payload type needs its own branch here.
      throw new NoWhenBranchMatchedException();
    }
    return eventName;
  }
}
