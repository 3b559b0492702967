package com.fenrifen.hurriyetegazete.common.helpers;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps the Tag Manager container that GTMHelper loaded.
 */
public class ContainerHolderSingleton {

    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
    }

    public static ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(ContainerHolder c) {
        containerHolder = c;
    }
}
