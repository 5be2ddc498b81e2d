/*
 * Builds a routes-info request from a RoutesFilter and turns the service's JSON reply into
 * RouteItem objects for the listener. The controller's handler thread calls toParcelable when
 * sending and onRoutesInfoReceived with the reply bundle. The JSON string under data_response is
 * parsed into routeItems, and post hands the list to the listener through RequestBase.post. A
 * reply carrying an error code goes to handleError instead.
 */
package aero.panasonic.inflight.services.airlineinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesInfoRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This request will be executed in the background thread, which is plugged in MessageQueue,
 * and then return the requested information in the main thread.
 */
class RoutesRequest extends RequestBase {
	
	private static final String TAG = "finalize";
	
	/**
	 * Must be set before the request is sent, because toParcelable reads it.
	 */
	private RoutesFilter filter;
	private AirlineRoutesV1.RoutesListener routesListener;
	/**
	 * Items are appended as they are parsed, and the listener receives this list itself.
	 */
	private List<RouteItem> routeItems;
	
	public RoutesRequest(RoutesInfoController manager,AirlineRoutesV1.RoutesListener routesListener ){
		super(manager, RequestType.REQUEST_ROUTES_INFO,routesListener);
		this.routesListener = routesListener;
		this.routeItems = new ArrayList<RouteItem>();
	}
	
	/**
	 * Set Filter information.
	 * @param filter Routes filter {@link RoutesFilter}
	 */
	public final void setFilter(RoutesFilter filter){
		this.filter = filter;
	}
	
	/**
	 * Json String parsing
	 * @param jsonString String
	 */
	@Override
	protected void parsingJson(String jsonString) {
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONObject errorObj = null;
			if(jsonObj.has("error")){
				errorObj = jsonObj.getJSONObject("error");
				if(errorObj!=null&&errorObj.has("code")){
					//parse error.
					int errorId = errorObj.getInt("code");
					handleError(errorId);
					return;
				}
			}else if(jsonObj.has("data")){
				JSONObject dataObj = jsonObj.getJSONObject("data");
				parseRoutes(dataObj);
			}
			//Post data.
			post();
			
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG, "parsing json error, which is not with a legal json object format");
			Log.e(TAG, "json string: " + jsonString);

		}
	}
	
	@Override
	protected void onRoutesInfoReceived(Bundle response) {
		Log.v(TAG, "onRoutesInfoReceived");
		if (response.containsKey("data_response")) {
			String jsonString = response.getString("data_response");
			if (jsonString != null) {
				parsingJson(jsonString);
			}
		}
	}
	
	private void parseRoutes(JSONObject routesObj) {
		if (routesObj == null) {
			return;
		}
		// A data object without routes leaves the list empty, and parsingJson still posts it.
		if (!routesObj.has("routes")) {
			return;
		}

		try {
			JSONArray routesJson = routesObj.getJSONArray("routes");
			for (int index = 0; index < routesJson.length(); index++) {
				// getJSONObject throws if an element is not an object. That ends the loop and keeps
				// any items already added, which parsingJson then posts.
				JSONObject routeJson = routesJson.getJSONObject(index);
				Log.v("parseRouteItem", "routeJson=" + routeJson);
				RouteItem routeItem = parseRouteItem(routeJson);
				if (routeItem != null) {
					this.routeItems.add(routeItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(TAG,	"parsing json error, which is not with a legal json object format");
			Log.e(TAG, "json string: " + routesObj.toString());
		}
	}
	
	/**
	 * Throws when an airport field is present but is not a JSON object; parseRoutes catches this
	 * and stops the loop. Absent fields are simply not set on the item.
	 */
	private RouteItem parseRouteItem(JSONObject object) throws JSONException {
		if (object == null) {
			return null;
		}
		RouteItem item = new RouteItem();
		// Parse departure airport
		if (object.has("departure_airport")) {
			RouteItem.Airport departureAirport = parseAirport(object.getJSONObject("departure_airport"));
			if (departureAirport != null) {
				item.setDepartureAirport(departureAirport);
			}
		}
		// Parse arrival airport
		if (object.has("arrival_airport")) {
			RouteItem.Airport arrivalAirport = parseAirport(object.getJSONObject("arrival_airport"));
			if (arrivalAirport != null) {
				item.setArrivalAirport(arrivalAirport);
			}
		}
		// Parse airline flight code
		if (object.has("flight_number")) {
			item.setFlightNumber(object.getString("flight_number"));
		}
		return item;
	}
	
	private static RouteItem.Airport parseAirport(JSONObject object) {
		if (object == null) {
			return null;
		}

		// optString yields an empty string when iata_code is absent. A name field that is present
		// but not an object gives a null map.
		String iataCode = object.optString("iata_code");
		Map<String, String> airportName = null;
		if (object.has("airport_name")) {
			airportName = parseStringMap(object.optJSONObject("airport_name"));
		}
		Map<String, String> cityName = null;
		if (object.has("city_name")) {
			cityName = parseStringMap(object.optJSONObject("city_name"));
		}
		return new RouteItem.Airport(iataCode, airportName, cityName);
	}
	
	/**
	 * Values are coerced with optString, so {"en":"Paris","n":1} maps n to "1".
	 */
	private static Map<String, String> parseStringMap(JSONObject jsonObj) {
		if (jsonObj == null) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> iterator = jsonObj.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = jsonObj.optString(key);
			map.put(key, value);
		}
		return map;
	}

	

	@Override
	protected void post() {
		// The Runnable runs later through RequestBase.post and reads routesListener and routeItems
		// at that point, not when it is queued.
		final RoutesRequest request = this;
		post(new Runnable() {
			
			@Override
			public void run() {
				request.routesListener.onRouteItemsReceived(routeItems);
			}
		});
	}
	
	@Override
	protected RoutesInfoRequestParcelable toParcelable() {
		return new RoutesInfoRequestParcelable(
				RequestType.REQUEST_ROUTES_INFO, filter.toParcelable());
	}

	@Override
	public void post(Runnable runnable) {
		super.post(runnable);
	}

	@Override
	protected void onStop() {
		// Drops the listener reference so this request no longer holds it.
		this.routesListener = null;
	}

}
