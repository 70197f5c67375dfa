/*
 * Static helpers over the MyCar DAO. Each call obtains the database session singleton from the
 * application instance, so any caller can use them without a context.
 */
package com.teltalia.customer.ui.mycar;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.MyCar;
import com.teltalia.customer.db.ext.YxDatabaseSession;

import java.util.List;

public class MyCarStore {

    public static List<MyCar> getAllCars(){

       // Returns every stored row. With an empty table this is an empty list.
       return YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyCarDao().loadAll();

    }

    public static void insertCar(MyCar car){
       YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyCarDao().insert(car);
    }

    public static void insertCars(List<MyCar> cars){
        // insertInTx writes the whole list inside a single transaction rather than one transaction
        // per row.
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyCarDao().insertInTx(cars);
    }

    public static void deleteAllCars(){
        // Clears the entire MyCar table, not only cars from one source.
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyCarDao().deleteAll();
    }

    public static void deleteCar(MyCar car){
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyCarDao().delete(car);
    }

}
