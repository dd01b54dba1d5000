package unnamed;

/**
 * Indexes of the shape attributes in a view's styleable array, one getter per attribute, so one
 * drawable builder reads them for any shape view (ShapeFrameLayoutAttrs for ShapeFrameLayout).
 */
public interface ShapeStyleable {
    /**
     * Each getter returns an index into the view's styleable array, not an attribute value. Read
     * the value through the TypedArray at that index. Every getter must point into the same array
     * the builder was given.
     */
    int getSolidColorStyleable();
    int getStrokeCenterColorStyleable();
    int getStartColorStyleable();
    int getCenterColorStyleable();
    int getEndColorStyleable();
    int getAngleStyleable();
    int getGradientTypeStyleable();
    int getCenterXStyleable();
    int getCenterYStyleable();
    int getGradientRadiusStyleable();
    int getStrokeColorStyleable();
    int getStrokeStartColorStyleable();
    int getStrokePressedColorStyleable();
    int getSolidPressedColorStyleable();
    int getStrokeSelectedColorStyleable();
    int getSolidSelectedColorStyleable();
    int getStrokeFocusedColorStyleable();
    int getSolidFocusedColorStyleable();
    int getStrokeDisabledColorStyleable();
    int getSolidDisabledColorStyleable();
    int getStrokeEndColorStyleable();
    int getStrokeWidthStyleable();
    int getThicknessRatioStyleable();
    int getDashGapStyleable();
    int getDashWidthStyleable();
    int getHeightStyleable();
    int getWidthStyleable();
    int getTopLeftRadiusStyleable();
    int getTopRightRadiusStyleable();
    int getBottomLeftRadiusStyleable();
    int getBottomRightRadiusStyleable();
    int getRadiusStyleable();
    int getInnerRadiusStyleable();
    int getInnerRadiusRatioStyleable();
    int getThicknessStyleable();
    int getUseLevelStyleable();
    int getShadowOffsetXStyleable();
    int getShadowOffsetYStyleable();
    int getShadowSizeStyleable();
    int getShadowColorStyleable();
    /**
     * The shape kind is read from this index like the other attributes.
     */
    int getShapeStyleable();
}
