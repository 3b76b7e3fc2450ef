package com.lanrobex.office.powerpoint.attr.parse;

import android.util.Log;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.format.xml.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.format.xml.chart.BarChart;
import com.lanrobex.office.powerpoint.format.xml.chart.BarSeries;
import com.lanrobex.office.powerpoint.format.xml.chart.LineChart;
import com.lanrobex.office.powerpoint.format.xml.chart.OfPieChart;
import com.lanrobex.office.powerpoint.format.xml.chart.Pie3DChart;
import com.lanrobex.office.powerpoint.format.xml.chart.PieChart;
import com.lanrobex.office.powerpoint.chart.ShapeProperties;
import com.lanrobex.office.powerpoint.chart.StockSeries;
import com.lanrobex.office.powerpoint.chart.UnsignedIntValue;
import com.lanrobex.office.powerpoint.format.xml.slide.Placeholder;
import com.lanrobex.office.powerpoint.format.xml.theme.Blip;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.model.PictureInfo;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.property.PropertySet;
import com.lanrobex.office.powerpoint.property.ValueSource;
import com.lanrobex.office.powerpoint.property.ValueSourceWrapper;
import com.lanrobex.office.powerpoint.view.IComponent;
import com.lanrobex.office.powerpoint.view.chart.AxisChartView;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChartView;
import com.lanrobex.office.powerpoint.view.chart.ChartPointView;
import com.lanrobex.office.powerpoint.view.chart.LineChartView;
import com.lanrobex.office.powerpoint.view.chart.LineSeriesView;
import com.lanrobex.office.powerpoint.view.chart.NodeView;
import com.lanrobex.office.powerpoint.view.chart.OfPieChartView;
import com.lanrobex.office.powerpoint.view.chart.PieChartView;
import com.lanrobex.office.powerpoint.view.chart.PieSeriesView;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ShapeConverter {

    /**
     * Copies a placeholder's attributes into the group under fixed keys; type, orientation and
     * size are optional.
     */
    public void writePropertyGroupB(PropertyGroupB group,
			Placeholder placeholder) {
		if (placeholder.type != null) {
			group.setProperty(2101,
					EnumProperty.of(AttrValueParser.parsePlaceholderType(placeholder.type)));
		}
		if (placeholder.orientation != null) {
			group.setProperty(
					2102,
					BooleanValue.of(AttrValueParser.parseIsVertical(placeholder.orientation)));
		}
		if (placeholder.size != null) {
			group.setProperty(2104,
					EnumProperty.of(AttrValueParser.parseFractionType(placeholder.size)));
		}
		// Index and deleted are always written, unlike the optional attributes above, which are
		// skipped when null.
		group.setProperty(2103, IntProperty.of((int) placeholder.index));
		group.setProperty(2105,
				BooleanValue.of(placeholder.deleted));
	}

	/**
	 * Copies a blip's flags, fill and picture source into the picture properties.
	 */
	public void writePictureProperties(
			PictureProperties pictureProps, Blip blip,
			FillConverter mFillConverter) {
		// Each flag is written only when it is true, so a false flag leaves the key unset rather
		// than storing false.
		if (blip.useLocalDpi) {
			pictureProps.setProperty(1001,
					BooleanValue.of(blip.useLocalDpi));
		}
		if (blip.cropFromLeft) {
			pictureProps.setProperty(1002,
					BooleanValue.of(blip.cropFromLeft));
		}
		if (blip.cropFromTop) {
			pictureProps.setProperty(1003,
					BooleanValue.of(blip.cropFromTop));
		}
		if (blip.cropFromRight) {
			pictureProps.setProperty(1004,
					BooleanValue.of(blip.cropFromRight));
		}
		if (blip.cropFromBottom) {
			pictureProps.setProperty(1005,
					BooleanValue.of(blip.cropFromBottom));
		}
		if (blip.showCropped) {
			pictureProps.setProperty(1006,
					BooleanValue.of(blip.showCropped));
		}
		if (blip.printInversed) {
			pictureProps.setProperty(1007,
					BooleanValue.of(blip.printInversed));
		}
		// convertFill runs twice when it returns a value, so it must give the same result for the
		// same blip on both calls.
		if (mFillConverter.convertFill(blip) != null) {
			pictureProps.setProperty(1008, mFillConverter.convertFill(blip));
		}
		// An embedded picture takes precedence: key 1010 is filled from it as a constant, and the
		// linked picture is only used when there is no embedded one.
		if (blip.embeddedPicture != null) {
			pictureProps.setProperty(1010,ValueSourceWrapper.of(ValueSource.ofConstant(ComplexProperty.of(new PropertyListBuilder().build(blip.embeddedPicture)))));
		} else if (blip.linkedPicture != null) {
			// the id is a GUID wrapped in braces
			UUID pid = UUID.fromString(blip.linkedPicture.id.replace('{', ' ').replace('}', ' ').trim());
			// A linked picture is not looked up now: the value source resolves it each time the
			// property is read, against the component that asks for it.
			pictureProps.setProperty(1010,
					ValueSourceWrapper.of(new ValueSource() {

				// The id is built once, when the source is created, and reused on every lookup.
				private EntityId id = EntityId.createRootId(pid);

				@Override
						protected IProperty provide(PropertySet context,
								IComponent component) { 
					// The picture may not be loaded or may not exist; a null result leaves the
					// property without a value instead of failing.
					PictureInfo info = component.getEntity().getViewer(true).findPicture(id);
					if (info == null) {
						return null;
					}
					return ComplexProperty.of(new PropertyListBuilder()
							.build(info));
				}
			}));
		}
	}

	/**
	 * Fills an axis chart builder from a bar chart. The bar direction and at least two axis ids
	 * must be present, or this throws.
	 */
	public void applyAxisChartProperties(
			AxisChartView.Builder builder, BarChart axisChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		builder.setBarDirection(EnumProperty.of(AttrValueParser.parseBarDirection(axisChartSource.barDirection.value)));
		if (axisChartSource.grouping != null)
			builder.setGrouping(EnumProperty.of(AttrValueParser
					.parseBarGrouping(axisChartSource.grouping.value)));
		if (axisChartSource.varyColors != null) {
			builder.setVaryColors(BooleanValue.of(axisChartSource.varyColors.value));
		}
		// With no series, setSeries is never called, so the builder keeps whatever series it
		// already had.
		if (axisChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < axisChartSource.series.size(); i++) {
				BarSeries dataPoint = axisChartSource.series.get(i);

				// Index and order come from the series and are narrowed to int; both must be
				// present.
				ChartPointView.Builder seriesBuilder = new ChartPointView.Builder(
						(int) dataPoint.index.value, (int) dataPoint.order.value);
				// Text, values and categories are each optional; a missing one is passed to the
				// builder as null.
				seriesBuilder.setText((dataPoint.text != null) ? buildTimingCondition(
						dataPoint.text, entityId) : null);
				// Fill and Border
				if (dataPoint.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter
							.convertFill(dataPoint.shapeProperties));
					if (dataPoint.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(dataPoint.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((axisChartSource.series.get(i).values != null) ? buildTimingValue(
						axisChartSource.series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((axisChartSource.series.get(i).categories != null) ? createNode(
						axisChartSource.series.get(i), entityId) : null);
				seriesList.add(seriesBuilder.buildPoint());
			}
			builder.setSeries(new SeriesList(seriesList));
		}
		if (axisChartSource.gapWidth != null)
			builder.setGapWidth(IntProperty
					.of((int) axisChartSource.gapWidth.value));
		if (axisChartSource.overlap != null)
			builder.setOverlap(IntProperty
					.of(axisChartSource.overlap.value));

		// Only the first two axis ids are read; any further ids are ignored. Each id is narrowed
		// from an unsigned value to int.
		builder.setAxisIds(IntProperty.of((int) ((UnsignedIntValue) axisChartSource.axisIds.get(0)).value),
				IntProperty.of((int) ((UnsignedIntValue) axisChartSource.axisIds.get(1)).value));

	}

	/**
	 * Only the first chart in the list is used; an empty list throws. Bar direction and two axis
	 * ids are required.
	 */
	public void applyBar3DProperties(
			Bar3DChartView.Builder builder, List<Bar3DChart> _3dChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		builder.setBarDirection(EnumProperty.of(AttrValueParser
				.parseBarDirection(_3dChartSource.get(0).barDirection.value)));
		if (_3dChartSource.get(0).grouping != null)
			builder.setGrouping(EnumProperty.of(AttrValueParser
					.parseBarGrouping(_3dChartSource.get(0).grouping.value)));
		if (_3dChartSource.get(0).varyColors != null) {
			builder.setVaryColors(BooleanValue.of(_3dChartSource
					.get(0).varyColors.value));
		}
		if (_3dChartSource.get(0).series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < _3dChartSource.get(0).series.size(); i++) {
				BarSeries dataPoint = _3dChartSource.get(0).series.get(i);

				ChartPointView.Builder seriesBuilder = new ChartPointView.Builder(
						(int) dataPoint.index.value, (int) dataPoint.order.value);
				seriesBuilder.setText((dataPoint.text != null) ? buildTimingCondition(
						dataPoint.text, entityId) : null);
				// Fill and Border
				if (dataPoint.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter.convertFill(dataPoint.shapeProperties));
					if (dataPoint.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(dataPoint.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((_3dChartSource.get(0).series.get(i).values != null) ? buildTimingValue(
						_3dChartSource.get(0).series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((_3dChartSource.get(0).series.get(i).categories != null) ? createNode(
						_3dChartSource.get(0).series.get(i), entityId) : null);
				seriesList.add(seriesBuilder.buildPoint());
			}
			builder.setSeries(new SeriesList(seriesList));
		}
		if (_3dChartSource.get(0).gapWidth != null)
			builder.setGapWidth(IntProperty
					.of((int) _3dChartSource.get(0).gapWidth.value));
		if (_3dChartSource.get(0).gapDepth != null)
			builder.setGapDepth(IntProperty
					.of((int) _3dChartSource.get(0).gapDepth.value));

		if (_3dChartSource.get(0).shape != null) {
			builder.setShape(EnumProperty.of(AttrValueParser
					.parseBar3DShape(_3dChartSource.get(0).shape.value)));
		}
		builder.setFirstAxisId(IntProperty.of((int) ((UnsignedIntValue) _3dChartSource.get(0).axisIds.get(0)).value));
		builder.setSecondAxisId(IntProperty.of((int) ((UnsignedIntValue) _3dChartSource.get(0).axisIds.get(1)).value));

		// A third axis id is read only when exactly three are given.
		if (_3dChartSource.get(0).axisIds.size() == 3) {
			builder.setThirdAxisId(IntProperty
					.of((int) ((UnsignedIntValue) _3dChartSource.get(0).axisIds.get(2)).value));
		}
	}

	/**
	 * Fills a line chart builder. Grouping is required here; every other element is optional.
	 */
	public void applyBarChartProperties(
			LineChartView.Builder builder, LineChart barChartSource,
			FillConverter mFillConverter, final EntityId entityId) {

		// Grouping is read without a null check, so a chart without it throws.
		builder.setGrouping(EnumProperty.of(AttrValueParser
				.parseLineGrouping(barChartSource.grouping.value)));
		if (barChartSource.varyColors != null) {
			builder.setVaryColors(BooleanValue.of(barChartSource
					.varyColors.value));
		}
		if (barChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < barChartSource.series.size(); i++) {
				StockSeries stockSeries = barChartSource.series.get(i);

				LineSeriesView.Builder seriesBuilder = new LineSeriesView.Builder(
						(int) stockSeries.index.value, (int) stockSeries.order.value);
				seriesBuilder.setText((stockSeries.text != null) ? buildTimingCondition(stockSeries.text, entityId) : null);
				// Fill and Border
				if (stockSeries.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter.convertFill(stockSeries.shapeProperties));
					if (stockSeries.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(stockSeries.shapeProperties.line));
					}
				}
				seriesBuilder.setValues((barChartSource.series.get(i).values != null) ? buildTimingNode(
						barChartSource.series.get(i), entityId)
						: null);

				seriesBuilder.setCategories((barChartSource.series.get(i).categories != null) ? createNode(barChartSource.series.get(i), entityId): null);
				
				seriesList.add(seriesBuilder.build());
			}
			builder.setSeries(new SeriesList(seriesList));
		}
		
		// Drop lines that are present without shape properties still get a line, the shared empty
		// shape properties.
		if (barChartSource.dropLines != null) {
			if (barChartSource.dropLines.shapeProperties != null) {
				builder.setDropLinesFill(mFillConverter.convertFill(barChartSource.dropLines.shapeProperties));
				if (barChartSource.dropLines.shapeProperties.line != null) {
					builder.setDropLinesLine(LineStyleConverter.buildLineProperties(barChartSource.dropLines.shapeProperties.line));
				}
			} else {
				builder.setDropLinesLine(AttrValueParser.emptyShapeProps);
			}
		}
		// Hi-low lines are marked as present whenever the element exists, even with no styling of
		// their own.
		if (barChartSource.hiLowLines != null) {
			builder.setHasHiLowLines(true);
			if (barChartSource.hiLowLines.shapeProperties != null) {
				builder.setHiLowLinesFill(mFillConverter.convertFill(barChartSource.hiLowLines.shapeProperties));
				if (barChartSource.hiLowLines.shapeProperties.line != null) {
					builder.setHiLowLinesLine(LineStyleConverter.buildLineProperties(barChartSource.hiLowLines.shapeProperties.line));
				}
			} else {
				// Without shape properties the hi-low lines get the shared empty shape properties
				// as their line.
				builder.setHiLowLinesLine(AttrValueParser.emptyShapeProps);
			}
		}

		// Up-down bars are marked as present whenever the element exists; gap width and each bar
		// set are optional.
		if (barChartSource.upDownBars != null) {
			builder.setHasUpDownBars(true);
			if (barChartSource.upDownBars.gapWidth != null) {
				builder.setUpDownBarsGapWidth(IntProperty.of((int) barChartSource.upDownBars.gapWidth.value));
			}
			if (barChartSource.upDownBars.upBars != null) {
				if (barChartSource.upDownBars.upBars.shapeProperties != null) {
					builder.setUpBarsFill(mFillConverter.convertFill(barChartSource.upDownBars.upBars.shapeProperties));
					if (barChartSource.upDownBars.upBars.shapeProperties.line != null) {
						builder.setUpBarsLine(LineStyleConverter.buildLineProperties(barChartSource.upDownBars.upBars.shapeProperties.line));
					}
				}
			}
			if (barChartSource.upDownBars.downBars != null) {
				if (barChartSource.upDownBars.downBars.shapeProperties != null) {
					builder.setDownBarsFill(mFillConverter.convertFill(barChartSource.upDownBars.downBars.shapeProperties));
					if (barChartSource.upDownBars.downBars.shapeProperties.line != null) {
						builder.setDownBarsLine(LineStyleConverter.buildLineProperties(barChartSource.upDownBars.downBars.shapeProperties.line));
					}
				}
			}
		}
		if (barChartSource.marker != null) {
			builder.setMarker(BooleanValue.of(barChartSource.marker.value));
		}
		if (barChartSource.smooth != null) {
			builder.setSmooth(BooleanValue.of(barChartSource.smooth.value));
		}
		
		// Only the first two axis ids are used, each narrowed to int.
		builder.setAxisIds(IntProperty.of((int) ((UnsignedIntValue) barChartSource.axisIds.get(0)).value),
				IntProperty.of((int) ((UnsignedIntValue) barChartSource.axisIds.get(1)).value));
	}

	/**
	 * Fills an "of pie" chart builder. The ofPieType value is required; the split and size
	 * settings are optional.
	 */
	public void applyPieChartProperties(
			OfPieChartView.Builder builder, OfPieChart pieChartSource,
			FillConverter mFillConverter, final EntityId entityId) {

		// The pie type is read without a null check, so a chart without it throws.
		builder.setOfPieType(EnumProperty.of(AttrValueParser.parseOfPieType(pieChartSource.ofPieType.value)));
		if (pieChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < pieChartSource.series.size(); i++) {
				ShapeProperties dataPointParams = pieChartSource.series
						.get(i);

				PieSeriesView.Builder seriesBuilder = new PieSeriesView.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setText((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				if (dataPointParams.explosion != null) {
					seriesBuilder.setExplosion(IntProperty
							.of((int) dataPointParams.explosion.value));
				}
				// Per-point overrides are converted only when the series has some; an empty list
				// leaves them unset.
				if (dataPointParams.dataPoints.size() != 0) {
					seriesBuilder
							.setDataPoints(convertParagraphs(dataPointParams.dataPoints, mFillConverter));
				}
				seriesBuilder.setValues((pieChartSource.series.get(i).values != null) ? buildTimingTarget(pieChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((pieChartSource.series.get(i).categories != null) ? createNode(pieChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			builder.setSeries(new SeriesList(seriesList));
		}
		if (pieChartSource.gapWidth != null) {
			builder.setGapWidth(IntProperty.of((int) pieChartSource.gapWidth.value));
		}
		if (pieChartSource.splitType != null) {
			builder.setSplitType(EnumProperty.of(AttrValueParser.parseSplitType(pieChartSource.splitType.value)));
		}
		if (pieChartSource.splitPosition != null) {
			// The split position is kept as a double, unlike the other numeric settings, which are
			// narrowed to int.
			builder.setSplitPosition(DoubleProperty.of(pieChartSource.splitPosition.value));
		}
		// Custom split points keep their source order; each is narrowed to int.
		if (pieChartSource.customSplit != null) {
			List splitList = new ArrayList<>();
			for (UnsignedIntValue split : pieChartSource.customSplit.points) {
				splitList.add(IntProperty.of((int) split.value));
			}
			builder.setCustomSplit(splitList);
		}
		if (pieChartSource.secondPieSize != null) {
			builder.setSecondPieSize(IntProperty.of((int) pieChartSource.secondPieSize.value));
		}
	}
	
	/**
	 * Fills a pie chart builder from a plain pie chart, including explosion and per-point
	 * overrides.
	 */
	public void applyDataPointProperties(
			PieChartView.Builder builder, PieChart dPointChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		if (dPointChartSource.varyColors != null) {
			builder.setVaryColors(BooleanValue
					.of(dPointChartSource.varyColors.value));
		}

		if (dPointChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < dPointChartSource.series.size(); i++) {
				ShapeProperties dataPointParams = dPointChartSource.series
						.get(i);

				PieSeriesView.Builder seriesBuilder = new PieSeriesView.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setText((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				if (dataPointParams.explosion != null) {
					seriesBuilder.setExplosion(IntProperty
							.of((int) dataPointParams.explosion.value));
				}
				if (dataPointParams.dataPoints.size() != 0) {
					seriesBuilder
							.setDataPoints(convertParagraphs(dataPointParams.dataPoints, mFillConverter));
				}
				seriesBuilder.setValues((dPointChartSource.series.get(i).values != null) ? buildTimingTarget(dPointChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((dPointChartSource.series.get(i).categories != null) ? createNode(dPointChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			SeriesList splist = new SeriesList(seriesList);
			
			// The first slice angle is applied only when the chart has at least one series; with
			// none it is skipped too.
			if(dPointChartSource.firstSliceAngle != null){
				builder.setFirstSliceAngle(IntProperty.of((int) dPointChartSource.firstSliceAngle.value));
			}
			builder.setSeries(splist);
		}
	}

	/**
	 * Fills a builder from a 3D pie chart. Unlike the plain pie, explosion and per-point overrides
	 * are not copied.
	 */
	public void applyNodeViewProperties(
			NodeView.Builder builder, Pie3DChart dPointChartSource,
			FillConverter mFillConverter, final EntityId entityId) {
		if (dPointChartSource.varyColors != null) {
			builder.setVaryColors(BooleanValue
					.of(dPointChartSource.varyColors.value));
		}

		if (dPointChartSource.series.size() != 0) {
			List seriesList = new ArrayList<>();
			for (int i = 0; i < dPointChartSource.series.size(); i++) {
				ShapeProperties dataPointParams = dPointChartSource.series
						.get(i);

				PieSeriesView.Builder seriesBuilder = new PieSeriesView.Builder(
						(int) dataPointParams.index.value, (int) dataPointParams.order.value);
				seriesBuilder.setText((dataPointParams.text != null) ? buildTimingCondition(dataPointParams.text, entityId) : null);
				// Fill and Border
				if (dataPointParams.shapeProperties != null) {
					seriesBuilder.setFill(mFillConverter.convertFill(dataPointParams.shapeProperties));
					if (dataPointParams.shapeProperties.line != null) {
						seriesBuilder.setLine(LineStyleConverter.buildLineProperties(dataPointParams.shapeProperties.line));
					}
				}
				
				seriesBuilder.setValues((dPointChartSource.series.get(i).values != null) ? buildTimingTarget(dPointChartSource.series.get(i), entityId) : null);
				seriesBuilder.setCategories((dPointChartSource.series.get(i).categories != null) ? createNode(dPointChartSource.series.get(i), entityId) : null);
				
				seriesList.add(seriesBuilder.build());
			}
			SeriesList splist = new SeriesList(seriesList);
			builder.setSeries(splist);
		}
		
	}

	/**
	 * Writes a debug-level message to the Android log under a fixed tag.
	 */
	public void logDebug(String msg) {
		Log.d("JaneRoe", msg);
	}
}
