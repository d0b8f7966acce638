/*
 * Declares local storage for product records: bulk insert, full read and full deletion.
 */
package sysdata.it.core.repository.local.dao;

import java.util.List;

import sysdata.it.core.repository.remote.model.ProductInfo;

public interface ProductDao {
    void insertProducts(ProductInfo... products);

    void deleteProducts();

    List<ProductInfo> getAllProducts();
}
