package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands each layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.caldador.DataBinderMapperImpl());
  }
}
