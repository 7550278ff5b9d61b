/*
 * Copies the launching Intent's extras into a SearchActivity. "key", "type" and "hint" become
 * keyword, queryType and searchHint. "voice" and "current_tab" fall back to the field's current
 * value when the extra is absent. The target must be a SearchActivity or the cast fails. A
 * SerializationService is also looked up through ARouter and stored.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {

    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchActivity substitute = (SearchActivity) target;
        substitute.keyword = substitute.getIntent().getStringExtra("key");
        substitute.queryType = substitute.getIntent().getStringExtra("type");
        substitute.voiceSearch = substitute.getIntent().getBooleanExtra("voice", substitute.voiceSearch);
        substitute.searchHint = substitute.getIntent().getStringExtra("hint");
        substitute.currentTab = substitute.getIntent().getIntExtra("current_tab", substitute.currentTab);
    }
}
