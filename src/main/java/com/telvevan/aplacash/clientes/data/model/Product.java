package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A phone carrier product that can be recharged.
 */
public class Product {

    @SerializedName("id")
    private Integer id;

    @SerializedName("nombre")
    private String name;

    public Product() {
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        // The products spinner shows the name.
        return name;
    }
}
