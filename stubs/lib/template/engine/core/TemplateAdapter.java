package lib.template.engine.core;

// Stand-in template layer handing on to Tangram 3.3.6: one engine per page.

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;

import java.util.List;

public class TemplateAdapter {
    private final TangramEngine engine;

    TemplateAdapter(TangramEngine engine) {
        this.engine = engine;
    }

    public void attach(RecyclerView recyclerView) {
        engine.bindView(recyclerView);
    }

    public void bindView(RecyclerView recyclerView) {
        engine.bindView(recyclerView);
    }

    public void addClickListener(SimpleClickSupport listener) {
        engine.addSimpleClickSupport(listener);
    }

    public void setEngineListener(SimpleClickSupport listener) {
        engine.addSimpleClickSupport(listener);
    }

    public void setData(JSONArray data) {
        engine.setData(data);
    }

    /** setData under the name TjRobCallback calls. */
    public void a(JSONArray data) {
        engine.setData(data);
    }

    public List<BaseCell> parseCells(JSONArray data) {
        return engine.parseComponent(data);
    }

    public TemplateAdapter getAdapter() {
        return this;
    }

    public List<Card> getCards() {
        return engine.getGroupBasicAdapter().getGroups();
    }

    public void destroy() {
        engine.destroy();
    }
}
