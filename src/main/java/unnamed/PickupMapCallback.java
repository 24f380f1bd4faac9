package unnamed;

import android.location.Location;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import kotlin.NoWhenBranchMatchedException;

public final class PickupMapCallback implements PairCallback {
    public final RouteMapController owner;
    public final GioLocation pickup;
    public final GioLocation dropoff;
    public final MapView mapView;
    public final MapButtons buttons;

    public PickupMapCallback(
            RouteMapController owner,
            GioLocation pickup,
            GioLocation dropoff,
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
        GioLocation pickup = this.pickup;
        GioLocation dropoff = this.dropoff;
        MapView mapView = this.mapView;
        MapButtons buttons = this.buttons;
        ListenerHost map = (ListenerHost) mapArg;
        RxOptional locationOptional = (RxOptional) locationArg;
        int iconRes;
        Preconditions.checkNotNullParameter(owner, "this$0");
        Preconditions.checkNotNullParameter(pickup, "$pickup");
        Preconditions.checkNotNullParameter(mapView, "$mapView");
        Preconditions.checkNotNullParameter(map, "map");
        Preconditions.checkNotNullParameter(locationOptional, "location");
        Location location = (Location) locationOptional.value;
        // Clearing first keeps repeated calls from piling up duplicate markers.
        owner.clearMarkers();
        if (dropoff != null) {
            MarkerSpec dropoffOptions = new MarkerSpec();
            // Anchoring at 0.5, 0.5 centres the icon on the position.
            dropoffOptions.anchorU = 0.5F;
            dropoffOptions.anchorV = 0.5F;
            dropoffOptions.icon = IconFactory.fromResource(com.ixratia.groundio.R.drawable.dropoff);
            dropoffOptions.setPosition(dropoff.getLatLng());
            MapMarker dropoffMarker = map.addMarker(dropoffOptions);
            if (dropoffMarker != null) {
                owner.markers.add(dropoffMarker);
            }
        }

        // the pickup icon depends on where the pickup location came from
        LocationOrigin source = pickup.getSource();
        // A null source maps to -1 and gets the house icon, like cases 4 to 8; any unmapped
        // ordinal throws.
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

        MarkerSpec pickupOptions = new MarkerSpec();
        pickupOptions.anchorU = 0.5F;
        pickupOptions.anchorV = 0.5F;
        pickupOptions.icon = IconFactory.fromResource(iconRes);
        pickupOptions.setPosition(pickup.getLatLng());
        MapMarker pickupMarker = map.addMarker(pickupOptions);
        if (pickupMarker != null) {
            owner.markers.add(pickupMarker);
        }

        // A route is drawn when a current location or a dropoff exists; with only the pickup, the
        // camera zooms to it at level 17.
        if (location != null) {
            LatLng userLatLng = Analytics.toLatLng(location);
            owner.showRoute(mapView, map, pickup.getLatLng(), userLatLng, dropoff == null ? null : dropoff.getLatLng());
        } else if (dropoff != null) {
            owner.showRoute(mapView, map, pickup.getLatLng(), null, dropoff.getLatLng());
        } else {
            map.moveCamera(Preconditions2.zoomTo(pickup.getLatLng(), 17.0F));
        }

        // Buttons are optional; when present, zoom in and zoom out are bound to this map with
        // codes 1 and 5.
        if (buttons != null) {
            buttons.zoomInButton.setOnClickListener(new MapButtonAction(map, 1));
            buttons.zoomOutButton.setOnClickListener(new MapButtonHandler(map, 5));
        }

        return Unit.INSTANCE;
    }
}
