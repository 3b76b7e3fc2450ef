/*
 * Builds the plot-area node by mapping each child tag to a new node that is stored and returned to
 * the caller. Layout, data table, shape properties and extension list fill single fields, replaced
 * if repeated. Each chart-group and axis tag appends to the list for its kind, so a plot area can
 * mix groups, such as one barChart and one lineChart. Order is kept within each kind but not
 * across kinds. Unknown tags throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.theme.ShapeProperties;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node for the plot area: its layout, the chart groups and axes (each kind in its own list, in
 * document order), the data table and the shape properties.
 */
public class PlotArea extends ElementNode
{
	/**
	 * Null when the plot area has no layout tag.
	 */
	public Layout layout;

	/**
	 * Area, 3D line and bubble groups are held as generic nodes rather than typed ones, so no
	 * typed fields are available for them here.
	 */
	public List<GenericElement> areaCharts = new ArrayList<GenericElement>();

	public List<Area3DChart> area3DCharts = new ArrayList<Area3DChart>();

	public List<LineChart> lineCharts = new ArrayList<LineChart>();

	public List<GenericElement> line3DCharts = new ArrayList<GenericElement>();

	public List<StockChart> stockCharts = new ArrayList<StockChart>();

	public List<RadarChart> radarCharts = new ArrayList<RadarChart>();

	public List<ScatterChart> scatterCharts = new ArrayList<ScatterChart>();

	public List<PieChart> pieCharts = new ArrayList<PieChart>();

	public List<Pie3DChart> pie3DCharts = new ArrayList<Pie3DChart>();

	public List<DoughnutChart> doughnutCharts = new ArrayList<DoughnutChart>();

	public List<BarChart> barCharts = new ArrayList<BarChart>();

	public List<Bar3DChart> bar3DCharts = new ArrayList<Bar3DChart>();

	/**
	 * ofPieChart groups are typed nodes that carry their own series and split settings.
	 */
	public List<OfPieChart> ofPieCharts = new ArrayList<OfPieChart>();

	public List<SurfaceChart> surfaceCharts = new ArrayList<SurfaceChart>();

	public List<Surface3DChart> surface3DCharts = new ArrayList<Surface3DChart>();

	public List<GenericElement> bubbleCharts = new ArrayList<GenericElement>();

	/**
	 * Axes are split by kind. For example, a catAx followed by a valAx adds one entry to
	 * categoryAxes and one to valueAxes, and the relative order of the two tags is not recorded.
	 */
	public List<ValueAxis> valueAxes = new ArrayList<ValueAxis>();

	public List<CategoryAxis> categoryAxes = new ArrayList<CategoryAxis>();

	public List<DateAxis> dateAxes = new ArrayList<DateAxis>();

	public List<SerAx> seriesAxes = new ArrayList<SerAx>();

	/**
	 * Null unless a dTable tag appears.
	 */
	public DataTable dataTable;

	/**
	 * Uses the theme package's ShapeProperties node; null when spPr is absent.
	 */
	public ShapeProperties shapeProperties;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs)
	{
		//	CT_PlotArea
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// The chain compares the tag name against each known name in turn. The order of the checks
		// does not change the result, because every name is distinct.
		if ("layout".equals(name))	//$NON-NLS-1$
		{
			this.layout = new Layout();
			child = layout;
		}
		else if ("areaChart".equals(name))	//$NON-NLS-1$
		{
			// Lists grow by one node per tag, so an empty list means that kind of group or axis
			// did not appear.
			GenericElement item = new GenericElement();
			this.areaCharts.add(item);
			child = item;
		}
		else if ("area3DChart".equals(name))	//$NON-NLS-1$
		{
			Area3DChart item = new Area3DChart();
			this.area3DCharts.add(item);
			child = item;
		}
		else if ("lineChart".equals(name))	//$NON-NLS-1$
		{
			LineChart item = new LineChart();
			this.lineCharts.add(item);
			child = item;
		}
		else if ("line3DChart".equals(name))	//$NON-NLS-1$
		{
			GenericElement item = new GenericElement();
			this.line3DCharts.add(item);
			child = item;
		}
		else if ("stockChart".equals(name))	//$NON-NLS-1$
		{
			StockChart item = new StockChart();
			this.stockCharts.add(item);
			child = item;
		}
		else if ("radarChart".equals(name))	//$NON-NLS-1$
		{
			RadarChart item = new RadarChart();
			this.radarCharts.add(item);
			child = item;
		}
		else if ("scatterChart".equals(name))	//$NON-NLS-1$
		{
			ScatterChart item = new ScatterChart();
			this.scatterCharts.add(item);
			child = item;
		}
		else if ("pieChart".equals(name))	//$NON-NLS-1$
		{
			PieChart item = new PieChart();
			this.pieCharts.add(item);
			child = item;
		}
		else if ("pie3DChart".equals(name))	//$NON-NLS-1$
		{
			Pie3DChart item = new Pie3DChart();
			this.pie3DCharts.add(item);
			child = item;
		}
		else if ("doughnutChart".equals(name))	//$NON-NLS-1$
		{
			DoughnutChart item = new DoughnutChart();
			this.doughnutCharts.add(item);
			child = item;
		}
		else if ("barChart".equals(name))	//$NON-NLS-1$
		{
			BarChart item = new BarChart();
			this.barCharts.add(item);
			child = item;
		}
		else if ("bar3DChart".equals(name))	//$NON-NLS-1$
		{
			Bar3DChart item = new Bar3DChart();
			this.bar3DCharts.add(item);
			child = item;
		}
		else if ("ofPieChart".equals(name))	//$NON-NLS-1$
		{
			OfPieChart item = new OfPieChart();
			this.ofPieCharts.add(item);
			child = item;
		}
		else if ("surfaceChart".equals(name))	//$NON-NLS-1$
		{
			SurfaceChart item = new SurfaceChart();
			this.surfaceCharts.add(item);
			child = item;
		}
		else if ("surface3DChart".equals(name))	//$NON-NLS-1$
		{
			Surface3DChart item = new Surface3DChart();
			this.surface3DCharts.add(item);
			child = item;
		}
		else if ("bubbleChart".equals(name))	//$NON-NLS-1$
		{
			GenericElement item = new GenericElement();
			this.bubbleCharts.add(item);
			child = item;
		}
		else if ("valAx".equals(name))	//$NON-NLS-1$
		{
			// For example, two valAx tags give valueAxes two entries, in the order they appear.
			ValueAxis item = new ValueAxis();
			this.valueAxes.add(item);
			child = item;
		}
		else if ("catAx".equals(name))	//$NON-NLS-1$
		{
			CategoryAxis item = new CategoryAxis();
			this.categoryAxes.add(item);
			child = item;
		}
		else if ("dateAx".equals(name))	//$NON-NLS-1$
		{
			DateAxis item = new DateAxis();
			this.dateAxes.add(item);
			child = item;
		}
		else if ("serAx".equals(name))	//$NON-NLS-1$
		{
			SerAx item = new SerAx();
			this.seriesAxes.add(item);
			child = item;
		}
		else if ("dTable".equals(name))	//$NON-NLS-1$
		{
			this.dataTable = new DataTable();
			child = dataTable;
		}
		else if ("spPr".equals(name))	//$NON-NLS-1$
		{
			this.shapeProperties = new ShapeProperties();
			child = shapeProperties;
		}
		else if ("extLst".equals(name))	//$NON-NLS-1$
		{
			this.extensionList = new ExtensionList();
			child = extensionList;
		}
		else
			throw new RuntimeException("Element 'CT_PlotArea' sholdn't have child element '" + name + "'!");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		// Reached only for a known tag, since every other name throws, so child is never null
		// here.
		return child;
	}
}
