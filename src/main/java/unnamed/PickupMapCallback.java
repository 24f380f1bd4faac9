/*
 * Draws a pickup point and an optional dropoff on a map when invoked as a two-argument Kotlin
 * function with the map and an optional device location. It clears the owner's markers, adds the
 * dropoff and pickup markers into owner.markers, choosing the pickup icon from its source. It then
 * shows a route or zooms to the pickup, and finally wires the optional zoom buttons.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PickupMapCallback implements Function2 {
    public final RouteMapController owner;
    public final GIOLocation pickup;
    public final GIOLocation dropoff;
    public final MapView mapView;
    public final MapButtons buttons;

    public PickupMapCallback(
            RouteMapController owner,
            GIOLocation pickup,
            GIOLocation dropoff,
            MapView mapView,
            MapButtons buttons
    ) {
        this.owner = owner;
        this.pickup = pickup;
        this.dropoff = dropoff;
        this.mapView = mapView;
        this.buttons = buttons;
    }


    @Override
    public final Object invoke(Object mapArg, Object locationArg) {
        RouteMapController owner = this.owner;
        GIOLocation pickup = this.pickup;
        GIOLocation dropoff = this.dropoff;
        MapView mapView = this.mapView;
        MapButtons buttons = this.buttons;
        // The untyped arguments are cast; anything other than a ListenerHost and an RxOptional
        // throws ClassCastException.
        ListenerHost map = (ListenerHost) mapArg;
        RxOptional locationOptional = (RxOptional) locationArg;
        int iconRes;
        // Only the required values are checked; dropoff and buttons may be null and are tested
        // below.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(pickup, "$pickup");
        Intrinsics.checkNotNullParameter(mapView, "$mapView");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(locationOptional, "location");
        // The optional's value may be null when no device location is known.
        Location location = (Location) locationOptional.value;
        owner.clearMarkers();
        if (dropoff != null) {
            MarkerOptions dropoffOptions = new MarkerOptions();
            dropoffOptions.anchor(0.5F, 0.5F);
            dropoffOptions.icon(BitmapDescriptorFactory.fromResource(com.ixratia.groundio.R.drawable.dropoff));
            dropoffOptions.position(dropoff.getLatLng());
            Marker dropoffMarker = map.addMarker(dropoffOptions);
            if (dropoffMarker != null) {
                owner.markers.add(dropoffMarker);
            }
        }

        // the pickup icon depends on where the pickup location came from
        GioLocationSource source = pickup.getSource();
        // A null source maps to -1 and gets the house icon, as do mapped values 4 to 8; values 1
        // to 3 get the user icon, and any other value throws. For example, a source whose table
        // entry is 2 gets pickup_user.
        switch(source == null ? -1 : RouteMapController.WhenMappings.$SwitchMap$unnamed$LocationOrigin[source.ordinal()]) {
            case -1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                iconRes = com.ixratia.groundio.R.drawable.pickup_house;
                break;
            case 1:
            case 2:
            case 3:
                iconRes = com.ixratia.groundio.R.drawable.pickup_user;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        MarkerOptions pickupOptions = new MarkerOptions();
        pickupOptions.anchor(0.5F, 0.5F);
        pickupOptions.icon(BitmapDescriptorFactory.fromResource(iconRes));
        pickupOptions.position(pickup.getLatLng());
        Marker pickupMarker = map.addMarker(pickupOptions);
        if (pickupMarker != null) {
            owner.markers.add(pickupMarker);
        }

        // With a location the route runs through pickup and user position, plus the dropoff if
        // any; with only a dropoff it skips the user; with neither the camera zooms to the pickup
        // at level 17.
        if (location != null) {
            LatLng userLatLng = Analytics.toLatLng(location);
            owner.showRoute(mapView, map, pickup.getLatLng(), userLatLng, dropoff == null ? null : dropoff.getLatLng());
        } else if (dropoff != null) {
            owner.showRoute(mapView, map, pickup.getLatLng(), null, dropoff.getLatLng());
        } else {
            map.applyCameraUpdate(Preconditions2.zoomTo(pickup.getLatLng(), 17.0F));
        }

        if (buttons != null) {
            // Each invocation sets fresh listeners, replacing earlier ones, since a View keeps one
            // click listener.
            buttons.getZoomInButton().setOnClickListener(new MapButtonAction(map, 1));
            buttons.getZoomOutButton().setOnClickListener(new MapButtonHandler(map, 5));
        }

        return Unit.INSTANCE;
    }
}
