package com.huawei.browser.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.browser.database.entities.AgreementSign;

import java.util.List;

/**
 * The country match applies UPPER to both sides, so it ignores case. A null country matches
 * nothing. The inserts use the default ABORT strategy, so a key conflict throws.
 */
@Dao
public interface AgreementSignDao {
    /**
     * Add sign records
     *
     * @param recordList agreement sign lists.
     */
    @Insert
    void add(List<AgreementSign> recordList);

    /**
     * Add a record
     *
     * @param records agreement sign entities
     */
    @Insert
    void add(AgreementSign... records);

    /**
     * Obtain records based on the country/region code.
     *
     * @param country country/region code.
     * @return agreement sign list
     */
    @Query("SELECT * FROM `agreement_sign_record` WHERE UPPER(`country`) = UPPER(:country)")
    List<AgreementSign> findByCountryCode(String country);

    /**
     * Delete a record
     *
     * @param record agreement sign entity
     */
    @Delete
    void delete(AgreementSign record);

    /**
     * Delete all records
     */
    @Query("DELETE FROM `agreement_sign_record`")
    void deleteAll();
}
