package lib.template.engine.core;

// Stand-in template layer handing on to Tangram 3.3.6 (one layer for the lib./dynamic.template.engine names).

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

public class TemplateBuilder {

    public static TemplateRegistry newBuilder(Context context) {
        if (!TangramBuilder.isInitialized()) {
            TangramBuilder.init(context.getApplicationContext(), new IInnerImageSetter() {
                @Override
                public <I extends ImageView> void doLoadImageUrl(I view, String url) {
                    Glide.with(view).load(url).into(view);
                }
            }, ImageView.class);
        }
        return new TemplateRegistry(TangramBuilder.newInnerBuilder(context));
    }

    public static class TemplateRegistry {
        private final TangramBuilder.InnerBuilder builder;

        TemplateRegistry(TangramBuilder.InnerBuilder builder) {
            this.builder = builder;
        }

        public <V extends View> void register(String type, Class<V> viewClass) {
            builder.registerCell(type, viewClass);
        }

        public TemplateAdapter build() {
            return new TemplateAdapter(builder.build());
        }
    }
}
