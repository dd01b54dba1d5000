package androidx.databinding;

/** The app's binder mapper: every module's mapper, merged. DataBindingUtil looks it up by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The mappers are asked in the order added, and each answers null for a layout it doesn't own,
     * so the first mapper that recognises the layout binds it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.weldeza.home.DataBinderMapperImpl());
        addMapper(new com.garrilix.sleep.DataBinderMapperImpl());
        addMapper(new com.example.library_mvvm.DataBinderMapperImpl());
        addMapper(new com.garrilix.tool_common.DataBinderMapperImpl());
        addMapper(new com.garrilix.switch_manage.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.common.setting.DataBinderMapperImpl());
        addMapper(new com.common.withdraw.DataBinderMapperImpl());
        addMapper(new com.garrilix.earn_appWidget.DataBinderMapperImpl());
        addMapper(new com.garrilix.group.DataBinderMapperImpl());
    }
}
