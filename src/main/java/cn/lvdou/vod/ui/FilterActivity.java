/*
 * Builds the filter screen in code: a vertical stack of horizontally scrolling chip rows above a
 * video list. onCreate fetches every type and falls back to the first one when no "type_id" extra
 * came. loadType then fetches that type's detail, resets the choices, rebuilds every row and calls
 * loadVods. A chip click goes through choose: a type chip changes typeId and rebuilds everything
 * through loadType, while any other chip only repaints the rows and reloads the videos. The chosen
 * map is the shared state: paint reads it to highlight chips and loadVods reads it to build the
 * query.
 */
package cn.lvdou.vod.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.client.vod.ApiClient;
import app.network.api.MiscApi;
import app.network.api.TypeApi;
import app.network.api.VodFilterApi;
import app.recycler.OnItemChildClickListener;
import app.ui.filter.FilterItem;
import app.ui.filter.FilterViewBinder;
import app.ui.filter.VodList;
import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.TypeBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Lists videos through VodFilterApi: a row of choices for the type, class, area, language, year and
 * order, from the values that MiscApi.getVodTypes and TypeApi give. The "type_id" extra picks the type.
 */
public class FilterActivity extends AppCompatActivity implements OnItemChildClickListener {
    /**
     * ALL is the first chip of every row built with withAll; value() sends it as an empty string
     * for that query parameter.
     */
    public static final String ALL = "全部";
    /**
     * ORDER_NAMES and ORDERS are parallel lists: the label at index i maps to the sort key at the
     * same index, so "最热" (index 1) sends "hits"; change both together.
     */
    public static final List<String> ORDER_NAMES = Arrays.asList("最新", "最热", "评分");
    public static final List<String> ORDERS = Arrays.asList("time", "hits", "score");

    /**
     * Each child is a HorizontalScrollView wrapping one row LinearLayout that carries its
     * FilterItem as tag; choose and paint cast along this exact nesting.
     */
    public LinearLayout rows;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public List<TypeBean> types = new ArrayList<>();
    /**
     * Zero means no extra was given; it is replaced by the first loaded type, or stays zero if the
     * type list is empty.
     */
    public int typeId;
    /** The value chosen in each row, by the query parameter it sets. */
    public final Map<String, String> chosen = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        FilterViewBinder binder = new FilterViewBinder();
        binder.setListener(this);
        adapter.register(VodList.class, binder);
        list.setAdapter(adapter);
        list.addOnScrollListener(MainActivity.SCROLL_EVENTS);
        // A height of zero with weight 1 makes the list take all space left below the rows.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        typeId = getIntent().getIntExtra("type_id", 0);
        ApiClient.create(MiscApi.class).getVodTypes().subscribe(new MainActivity.Loaded<PageResult<TypeBean>>() {
            @Override
            public void onSuccess(PageResult<TypeBean> result) {
                types = result.getData().getList();
                // With an empty type list typeId keeps its value and loadType still runs for it.
                if (typeId == 0 && !types.isEmpty()) {
                    typeId = types.get(0).typeId;
                }
                // loadType runs only after types is filled, because the type row is built from
                // types.
                loadType();
            }
        });
    }

    /** Loads the chosen type's values, shows their rows and lists its videos. */
    public void loadType() {
        ApiClient.create(TypeApi.class).getTypeDetail(typeId).subscribe(new MainActivity.Loaded<BaseResult<TypeBean>>() {
            @Override
            public void onSuccess(BaseResult<TypeBean> result) {
                TypeBean type = result.getData();
                // The type row gets no ALL chip, so some concrete type is always chosen.
                List<String> typeNames = new ArrayList<>();
                for (TypeBean t : types) {
                    typeNames.add(t.getTypeName());
                }
                // Clearing drops the previous type's class, area, language and year picks so they
                // don't leak into the new query. Seeding "type" and "by" makes those rows
                // highlight a chip and gives loadVods an order; without "by", indexOf(null) gives
                // -1 and ORDERS.get(-1) throws.
                chosen.clear();
                chosen.put("type", type.getTypeName());
                chosen.put("by", ORDER_NAMES.get(0));
                // Old rows are removed first so that switching types doesn't stack a second set of
                // rows.
                rows.removeAllViews();
                addRow(item(getString(R.string.filter_type), "type", typeNames));
                addRow(item(getString(R.string.filter_class), "class", withAll(type.classes)));
                addRow(item(getString(R.string.filter_area), "area", withAll(type.areas)));
                addRow(item(getString(R.string.filter_lang), "lang", withAll(type.langs)));
                addRow(item(getString(R.string.filter_year), "year", withAll(type.years)));
                addRow(item(getString(R.string.filter_order), "by", ORDER_NAMES));
                loadVods();
            }
        });
    }

    public void loadVods() {
        // Empty strings come from value() for untouched or ALL rows; the sort key comes from the
        // label's index, e.g. "评分" is index 2 and sends "score". Page 1 and 30 items are fixed.
        ApiClient.create(VodFilterApi.class).getVodsByFilter(typeId, value("class"), value("lang"), value("area"),
                value("year"), ORDERS.get(ORDER_NAMES.indexOf(chosen.get("by"))), 1, 30)
                .subscribe(new MainActivity.Loaded<PageResult<VodBean>>() {
                    @Override
                    public void onSuccess(PageResult<VodBean> result) {
                        VodList vods = new VodList();
                        vods.setVods(result.getData().getList());
                        // The whole result is wrapped in a single VodList, so the adapter always
                        // holds exactly one item for FilterViewBinder.
                        adapter.setItems(Arrays.asList(vods));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public String value(String key) {
        String value = chosen.get(key);
        // Null (the row was never touched) and ALL both become "".
        return value == null || ALL.equals(value) ? "" : value;
    }

    public void choose(FilterItem item, String tag) {
        // The row's url is its query key, so a click on "2019" in the year row stores "year" →
        // "2019".
        chosen.put(item.getUrl(), tag);
        // For a type chip, typeId is taken from the type whose name matches; with duplicate names
        // the last match wins, and with none typeId is unchanged. loadType rebuilds and repaints
        // the rows and calls loadVods itself, hence the early return.
        if ("type".equals(item.getUrl())) {
            for (TypeBean t : types) {
                if (t.getTypeName().equals(tag)) {
                    typeId = t.typeId;
                }
            }
            loadType();
            return;
        }
        // Every row is repainted from chosen, which clears the old chip's highlight and sets the
        // new one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            paint((LinearLayout) ((HorizontalScrollView) rows.getChildAt(i)).getChildAt(0));
        }
        loadVods();
    }

    static List<String> withAll(List<String> values) {
        // ALL always comes first; null values give a row holding only ALL.
        List<String> all = new ArrayList<>();
        all.add(ALL);
        if (values != null) {
            all.addAll(values);
        }
        return all;
    }

    /** A row of choices; its url is the query parameter that it sets. */
    static FilterItem item(String name, String key, List<String> tags) {
        FilterItem item = new FilterItem();
        item.setName(name);
        item.setUrl(key);
        item.setTags(tags);
        return item;
    }

    public void addRow(FilterItem item) {
        LinearLayout row = new LinearLayout(this);
        row.setTag(item);
        // 8 dp in pixels, e.g. density 2.0 gives 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        TextView name = new TextView(this);
        name.setText(item.getName());
        name.setTypeface(Typeface.DEFAULT_BOLD);
        name.setPadding(pad, pad, pad, pad);
        row.addView(name);
        for (String tag : item.getTags()) {
            TextView chip = new TextView(this);
            chip.setText(tag);
            chip.setPadding(pad, pad, pad, pad);
            // The lambda captures this row's item and chip text, so choose knows both the key and
            // the value.
            chip.setOnClickListener(v -> choose(item, tag));
            row.addView(chip);
        }
        // Painted before it is added, so the first highlight already matches chosen.
        paint(row);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(row);
        rows.addView(scroll);
    }

    /** The chosen value of a row stands out; "全部" is chosen where nothing is. */
    public void paint(LinearLayout row) {
        FilterItem item = (FilterItem) row.getTag();
        // A key missing from chosen highlights ALL; seeded "type" and "by" highlight their stored
        // labels.
        String value = chosen.containsKey(item.getUrl()) ? chosen.get(item.getUrl()) : ALL;
        // Starts at 1 to skip the bold name label at index 0.
        for (int i = 1; i < row.getChildCount(); i++) {
            TextView chip = (TextView) row.getChildAt(i);
            boolean on = chip.getText().toString().equals(value);
            // Colour 0 is transparent, which removes an earlier highlight.
            chip.setBackgroundColor(on ? ContextCompat.getColor(this, R.color.colorPrimary) : 0);
            chip.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
        }
    }

    @Override
    public void onChildClick(@NonNull View v, Object item) {
        // The binder reports a clicked video here and it opens in the play screen.
        MainActivity.openVod(this, item);
    }
}
