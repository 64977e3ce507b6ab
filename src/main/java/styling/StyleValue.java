package styling;

/** A length or size with its unit: PX, or a multiple (EM, PERCENT as a fraction). */
public class StyleValue {
    public enum Unit { PX, EM, PERCENT }

    public final Unit unit;
    private final float value;

    public StyleValue(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public int getIntValue() {
        return (int) value;
    }

    public float getFloatValue() {
        return value;
    }
}
