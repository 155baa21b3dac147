package app.data.dao;

import app.data.entity.RalteTroEntity;

import up.e_2;

import xo.d_2;

public interface ProjectDao {
    Object deleteById(long id, d_2 continuation);

    Object insert(RalteTroEntity project, d_2 continuation);

    e_2 observeAll();

    e_2 observeById(long id);

    /**
     * Unlike the other writes, updateName takes no continuation and returns nothing.
     */
    void updateName(long id, String name);
}
