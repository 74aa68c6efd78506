/*
 * Gives subclasses one repository store, set once in the constructor and read through store(); the
 * concrete RepositoryStore passed in is held as IRepositoryStore.
 */
package com.ixdabex.moneygovernor.comment;

import me.melrenor.evderel.repository.IRepositoryStore;
import me.melrenor.evderel.repository.impl.RepositoryStore;

public abstract class BaseModel {
    private IRepositoryStore repositoryStore;

    public BaseModel(RepositoryStore repositoryStore) {
        this.repositoryStore = repositoryStore;
    }

    protected IRepositoryStore store() {
        return repositoryStore;
    }
}
