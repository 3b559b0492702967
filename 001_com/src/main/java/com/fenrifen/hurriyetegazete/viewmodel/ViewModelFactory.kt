/*
 * Creates view models from an injected map of classes to Providers, so each ViewModel gets its
 * dependencies through injection; a single instance serves the whole graph.
 */
package com.fenrifen.hurriyetegazete.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(private var creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>):ViewModelProvider.Factory{

    @Suppress("UNCHECKED_CAST")
    override fun <T:ViewModel> create(modelClass:Class<T>):T{
        // An exact class match wins; otherwise the first registered subtype of the requested
        // class, in map iteration order, is used.
        var creator:Provider<out ViewModel>? = creators[modelClass]
        if (creator==null){
            for((key,value) in creators){
                if (modelClass.isAssignableFrom(key)){
                    creator = value
                    break
                }
            }
        }
        if(creator==null) throw  IllegalArgumentException("unknown model class $modelClass")
        try {
            return creator.get() as T
        }catch (e:Exception){
            throw RuntimeException(e)
        }
    }
}
