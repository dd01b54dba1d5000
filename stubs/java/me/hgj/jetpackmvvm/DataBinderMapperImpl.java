// Stand-in for the data-binding mapper the build generates for JetpackMvvm; it binds none of
// the app's layouts: data binding's own MergedDataBinderMapper, with no mappers added, answers none.
package me.hgj.jetpackmvvm;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
