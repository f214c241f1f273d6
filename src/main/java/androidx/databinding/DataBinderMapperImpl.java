package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil loads by this name; it joins the app package's
 * mapper and, through it, every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.solrozo.DataBinderMapperImpl());
  }
}
