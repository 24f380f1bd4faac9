/*
 * Dispatches on kind. Kind 0 treats target as MapState and converts a CameraPosition's target
 * LatLng through Analytics.fromLatLng. Any other kind treats target as a ValueStream and maps a
 * Boolean flag to a stream.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class MappingFunction implements ValueMapper {
    public final int kind;
    public final Object target;

    public MappingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object target) {
        // kind is fixed at construction and decides the casts applied to both the captured target
        // and the argument; an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                final MapState this$0 = (MapState) this.target;
                CameraPosition cameraPosition = (CameraPosition) target;
                Checks.checkNotNullParameter(this$0, "this$0");
                Checks.checkNotNullParameter(cameraPosition, "it");
                Objects.toString(cameraPosition.target);
                LatLng latLng = cameraPosition.target;
                // A null camera target fails this check before fromLatLng is called.
                Checks.checkNotNullExpressionValue(latLng, "it.target");
                return Analytics.fromLatLng(latLng);
            }
            default: {
                ValueStream valueFlow = (ValueStream) this.target;
                Boolean bool = (Boolean) target;
                Checks.checkNotNullParameter(bool, "demandQueueZoneEnabled");
                // e.g. false replaces the captured stream with a FlowValue of EmptyValue, while
                // true returns the captured stream itself.
                if (!Boolean.valueOf(bool).booleanValue()) {
                    EmptyValue value = EmptyValue.INSTANCE;
                    valueFlow = new FlowValue<>(value);
                }
                return valueFlow;
            }
        }
    }
}
