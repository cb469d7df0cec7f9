/*
 * Maps the User model onto the SQLite table `tbl_user` for DBFlow, acting as its ModelAdapter. The
 * static Property fields name each column for building queries, and the field order is shared by
 * ALL_COLUMN_PROPERTIES, the CREATE and INSERT column lists, the bind methods and the UPDATE SET
 * list. Saves go through the bind methods, which fill the `?` placeholders of the SQL strings
 * returned further down, while reads go through loadFromCursor. id_usuario is the primary key
 * behind exists, update and delete. Boolean fields are stored as INTEGER 0/1.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class User_Table extends ModelAdapter<User> {

  /**
   * Primary key column, used by getPrimaryConditionClause and by the WHERE clause of the update
   * and delete statements.
   */
  public static final Property<Integer> id_usuario = new Property<Integer>(User.class, "id_usuario");

  public static final Property<Integer> id_persona = new Property<Integer>(User.class, "id_persona");

  public static final Property<String> email = new Property<String>(User.class, "email");

  public static final Property<String> nombre = new Property<String>(User.class, "nombre");

  public static final Property<String> apellido = new Property<String>(User.class, "apellido");

  /**
   * Kept as plain TEXT; no date parsing or formatting happens in this adapter.
   */
  public static final Property<String> fecha_bloqueo = new Property<String>(User.class, "fecha_bloqueo");

  /**
   * Boolean properties are backed by INTEGER columns: writes store 1 for true and 0 for false, and
   * loadFromCursor turns a missing or NULL value into false.
   */
  public static final Property<Boolean> es_titular = new Property<Boolean>(User.class, "es_titular");

  /**
   * PERMISOS
   */
  public static final Property<Boolean> permiso_ver_movimientos = new Property<Boolean>(User.class, "permiso_ver_movimientos");

  public static final Property<Boolean> permiso_enviar_dinero = new Property<Boolean>(User.class, "permiso_enviar_dinero");

  public static final Property<Boolean> permiso_comprar_saldo = new Property<Boolean>(User.class, "permiso_comprar_saldo");

  public static final Property<Boolean> permiso_pagar_en_comercio = new Property<Boolean>(User.class, "permiso_pagar_en_comercio");

  public static final Property<Boolean> permiso_chatear = new Property<Boolean>(User.class, "permiso_chatear");

  public static final Property<Boolean> permiso_adm_cuenta = new Property<Boolean>(User.class, "permiso_adm_cuenta");

  public static final Property<Boolean> permiso_recibir_efectivo = new Property<Boolean>(User.class, "permiso_recibir_efectivo");

  /**
   * Saldo
   */
  public static final Property<Double> saldo = new Property<Double>(User.class, "saldo");

  public static final Property<Boolean> aceptar_terminos = new Property<Boolean>(User.class, "aceptar_terminos");

  public static final Property<String> url_foto_perfil = new Property<String>(User.class, "url_foto_perfil");

  public static final Property<String> apodo = new Property<String>(User.class, "apodo");

  /**
   * The order here must match the column order in getCreationQuery and the placeholder order in
   * getCompiledStatementQuery and getUpdateStatementQuery, so a new column has to be added in the
   * same position everywhere.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {
    User_Table.id_usuario,
    User_Table.id_persona,
    User_Table.email,
    User_Table.nombre,
    User_Table.apellido,
    User_Table.fecha_bloqueo,
    User_Table.es_titular,
    User_Table.permiso_ver_movimientos,
    User_Table.permiso_enviar_dinero,
    User_Table.permiso_comprar_saldo,
    User_Table.permiso_pagar_en_comercio,
    User_Table.permiso_chatear,
    User_Table.permiso_adm_cuenta,
    User_Table.permiso_recibir_efectivo,
    User_Table.saldo,
    User_Table.aceptar_terminos,
    User_Table.url_foto_perfil,
    User_Table.apodo};

  /**
   * The database definition is handed to ModelAdapter, which ties this adapter to that database.
   */
  public User_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final User newInstance() {
    return new User();
  }

  @Override
  public final String getTableName() {
    // Returned with backquotes, the same form used inside the SQL strings below.
    return "`tbl_user`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backquotes, so both "email" and "`email`" reach the
    // "`email`" case. A name matching no column, such as one from another table, ends in the
    // IllegalArgumentException below.
    String nameName = QueryBuilder.quoteIfNeeded(name);
    switch (nameName) {
      case "`id_usuario`": {
        return id_usuario;
      }
      case "`id_persona`": {
        return id_persona;
      }
      case "`email`": {
        return email;
      }
      case "`nombre`": {
        return nombre;
      }
      case "`apellido`": {
        return apellido;
      }
      case "`fecha_bloqueo`": {
        return fecha_bloqueo;
      }
      case "`es_titular`": {
        return es_titular;
      }
      case "`permiso_ver_movimientos`": {
        return permiso_ver_movimientos;
      }
      case "`permiso_enviar_dinero`": {
        return permiso_enviar_dinero;
      }
      case "`permiso_comprar_saldo`": {
        return permiso_comprar_saldo;
      }
      case "`permiso_pagar_en_comercio`": {
        return permiso_pagar_en_comercio;
      }
      case "`permiso_chatear`": {
        return permiso_chatear;
      }
      case "`permiso_adm_cuenta`": {
        return permiso_adm_cuenta;
      }
      case "`permiso_recibir_efectivo`": {
        return permiso_recibir_efectivo;
      }
      case "`saldo`": {
        return saldo;
      }
      case "`aceptar_terminos`": {
        return aceptar_terminos;
      }
      case "`url_foto_perfil`": {
        return url_foto_perfil;
      }
      case "`apodo`": {
        return apodo;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // ContentValues path for inserts: keys are the backquoted column names, and each boolean
    // becomes 1 or 0 because the columns are INTEGER.
    values.put("`id_usuario`", model.getUserId());
    values.put("`id_persona`", model.getPersonId());
    values.put("`email`", model.getEmail());
    values.put("`nombre`", model.getFirstName());
    values.put("`apellido`", model.getLastName());
    values.put("`fecha_bloqueo`", model.getBlockDate());
    values.put("`es_titular`", model.isOwner() ? 1 : 0);
    values.put("`permiso_ver_movimientos`", model.isPermissionViewTransactions() ? 1 : 0);
    values.put("`permiso_enviar_dinero`", model.isPermissionSendMoney() ? 1 : 0);
    values.put("`permiso_comprar_saldo`", model.isPermissionBuyCredit() ? 1 : 0);
    values.put("`permiso_pagar_en_comercio`", model.isPermissionPayStore() ? 1 : 0);
    values.put("`permiso_chatear`", model.isPermissionChat() ? 1 : 0);
    values.put("`permiso_adm_cuenta`", model.isPermissionManageAccount() ? 1 : 0);
    values.put("`permiso_recibir_efectivo`", model.isPermissionReceiveCash() ? 1 : 0);
    values.put("`saldo`", model.getBalance());
    values.put("`aceptar_terminos`", model.isAcceptTerms() ? 1 : 0);
    values.put("`url_foto_perfil`", model.getAvatarUrl());
    values.put("`apodo`", model.getNickname());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // start shifts every placeholder index so the caller can choose where the values begin; with
    // start 0, id_usuario goes to placeholder 1 and apodo to 18, matching the 18 `?` of
    // getCompiledStatementQuery in order. Ids and strings use the OrNull binders so a null field
    // is stored as SQL NULL.
    statement.bindNumberOrNull(1 + start, model.getUserId());
    statement.bindNumberOrNull(2 + start, model.getPersonId());
    statement.bindStringOrNull(3 + start, model.getEmail());
    statement.bindStringOrNull(4 + start, model.getFirstName());
    statement.bindStringOrNull(5 + start, model.getLastName());
    statement.bindStringOrNull(6 + start, model.getBlockDate());
    statement.bindLong(7 + start, model.isOwner() ? 1 : 0);
    statement.bindLong(8 + start, model.isPermissionViewTransactions() ? 1 : 0);
    statement.bindLong(9 + start, model.isPermissionSendMoney() ? 1 : 0);
    statement.bindLong(10 + start, model.isPermissionBuyCredit() ? 1 : 0);
    statement.bindLong(11 + start, model.isPermissionPayStore() ? 1 : 0);
    statement.bindLong(12 + start, model.isPermissionChat() ? 1 : 0);
    statement.bindLong(13 + start, model.isPermissionManageAccount() ? 1 : 0);
    statement.bindLong(14 + start, model.isPermissionReceiveCash() ? 1 : 0);
    statement.bindDouble(15 + start, model.getBalance());
    statement.bindLong(16 + start, model.isAcceptTerms() ? 1 : 0);
    statement.bindStringOrNull(17 + start, model.getAvatarUrl());
    statement.bindStringOrNull(18 + start, model.getNickname());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // Placeholders 1 to 18 fill the SET list in the same order as the insert.
    statement.bindNumberOrNull(1, model.getUserId());
    statement.bindNumberOrNull(2, model.getPersonId());
    statement.bindStringOrNull(3, model.getEmail());
    statement.bindStringOrNull(4, model.getFirstName());
    statement.bindStringOrNull(5, model.getLastName());
    statement.bindStringOrNull(6, model.getBlockDate());
    statement.bindLong(7, model.isOwner() ? 1 : 0);
    statement.bindLong(8, model.isPermissionViewTransactions() ? 1 : 0);
    statement.bindLong(9, model.isPermissionSendMoney() ? 1 : 0);
    statement.bindLong(10, model.isPermissionBuyCredit() ? 1 : 0);
    statement.bindLong(11, model.isPermissionPayStore() ? 1 : 0);
    statement.bindLong(12, model.isPermissionChat() ? 1 : 0);
    statement.bindLong(13, model.isPermissionManageAccount() ? 1 : 0);
    statement.bindLong(14, model.isPermissionReceiveCash() ? 1 : 0);
    statement.bindDouble(15, model.getBalance());
    statement.bindLong(16, model.isAcceptTerms() ? 1 : 0);
    statement.bindStringOrNull(17, model.getAvatarUrl());
    statement.bindStringOrNull(18, model.getNickname());
    // Placeholder 19 is the WHERE `id_usuario`=? condition, so the row with the model's current id
    // is updated. Because id_usuario is also rewritten in the SET list, changing the id on the
    // model makes this statement target the new id rather than the row stored under the old one.
    statement.bindNumberOrNull(19, model.getUserId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    // Fills the single placeholder of getDeleteStatementQuery with the primary key.
    statement.bindNumberOrNull(1, model.getUserId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // Values are looked up by column name, so the cursor's column order does not matter and a
    // query returning only some columns still loads. The id columns fall back to null when absent
    // or NULL.
    model.setUserId(cursor.getIntOrDefault("id_usuario", (Integer) null));
    model.setPersonId(cursor.getIntOrDefault("id_persona", (Integer) null));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setFirstName(cursor.getStringOrDefault("nombre"));
    model.setLastName(cursor.getStringOrDefault("apellido"));
    model.setBlockDate(cursor.getStringOrDefault("fecha_bloqueo"));
    // getColumnIndex returns -1 when the cursor has no such column. For example, a projection
    // without es_titular gives -1 and leaves owner false instead of failing; a stored NULL also
    // gives false. The same pattern repeats for each permission flag and for aceptar_terminos.
    int index_esTitular = cursor.getColumnIndex("es_titular");
    if (index_esTitular != -1 && !cursor.isNull(index_esTitular)) {
      model.setOwner(cursor.getBoolean(index_esTitular));
    } else {
      model.setOwner(false);
    }
    int index_permisoVerMovimientos = cursor.getColumnIndex("permiso_ver_movimientos");
    if (index_permisoVerMovimientos != -1 && !cursor.isNull(index_permisoVerMovimientos)) {
      model.setPermissionViewTransactions(cursor.getBoolean(index_permisoVerMovimientos));
    } else {
      model.setPermissionViewTransactions(false);
    }
    int index_permisoEnviarDinero = cursor.getColumnIndex("permiso_enviar_dinero");
    if (index_permisoEnviarDinero != -1 && !cursor.isNull(index_permisoEnviarDinero)) {
      model.setPermissionSendMoney(cursor.getBoolean(index_permisoEnviarDinero));
    } else {
      model.setPermissionSendMoney(false);
    }
    int index_permisoComprarSaldo = cursor.getColumnIndex("permiso_comprar_saldo");
    if (index_permisoComprarSaldo != -1 && !cursor.isNull(index_permisoComprarSaldo)) {
      model.setPermissionBuyCredit(cursor.getBoolean(index_permisoComprarSaldo));
    } else {
      model.setPermissionBuyCredit(false);
    }
    int index_permisoPagarEnComercio = cursor.getColumnIndex("permiso_pagar_en_comercio");
    if (index_permisoPagarEnComercio != -1 && !cursor.isNull(index_permisoPagarEnComercio)) {
      model.setPermissionPayStore(cursor.getBoolean(index_permisoPagarEnComercio));
    } else {
      model.setPermissionPayStore(false);
    }
    int index_permisoChatear = cursor.getColumnIndex("permiso_chatear");
    if (index_permisoChatear != -1 && !cursor.isNull(index_permisoChatear)) {
      model.setPermissionChat(cursor.getBoolean(index_permisoChatear));
    } else {
      model.setPermissionChat(false);
    }
    int index_permisoAdmCuenta = cursor.getColumnIndex("permiso_adm_cuenta");
    if (index_permisoAdmCuenta != -1 && !cursor.isNull(index_permisoAdmCuenta)) {
      model.setPermissionManageAccount(cursor.getBoolean(index_permisoAdmCuenta));
    } else {
      model.setPermissionManageAccount(false);
    }
    int index_permisoRecibirEfectivo = cursor.getColumnIndex("permiso_recibir_efectivo");
    if (index_permisoRecibirEfectivo != -1 && !cursor.isNull(index_permisoRecibirEfectivo)) {
      model.setPermissionReceiveCash(cursor.getBoolean(index_permisoRecibirEfectivo));
    } else {
      model.setPermissionReceiveCash(false);
    }
    // Here a missing or NULL saldo gets the library's default double, not an explicit value chosen
    // in this method.
    model.setBalance(cursor.getDoubleOrDefault("saldo"));
    int index_aceptarTerminos = cursor.getColumnIndex("aceptar_terminos");
    if (index_aceptarTerminos != -1 && !cursor.isNull(index_aceptarTerminos)) {
      model.setAcceptTerms(cursor.getBoolean(index_aceptarTerminos));
    } else {
      model.setAcceptTerms(false);
    }
    model.setAvatarUrl(cursor.getStringOrDefault("url_foto_perfil"));
    model.setNickname(cursor.getStringOrDefault("apodo"));
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // Runs a COUNT query limited to this model's primary key and reports whether any row has that
    // id_usuario.
    return SQLite.selectCountOf().from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    // The clause holds only the id_usuario equality, built from the model's current user id.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id_usuario.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again without touching an existing table. Booleans are
    // declared INTEGER, saldo REAL and strings TEXT, with id_usuario as PRIMARY KEY.
    return "CREATE TABLE IF NOT EXISTS `tbl_user`(`id_usuario` INTEGER, `id_persona` INTEGER, `email` TEXT, `nombre` TEXT, `apellido` TEXT, `fecha_bloqueo` TEXT, `es_titular` INTEGER, `permiso_ver_movimientos` INTEGER, `permiso_enviar_dinero` INTEGER, `permiso_comprar_saldo` INTEGER, `permiso_pagar_en_comercio` INTEGER, `permiso_chatear` INTEGER, `permiso_adm_cuenta` INTEGER, `permiso_recibir_efectivo` INTEGER, `saldo` REAL, `aceptar_terminos` INTEGER, `url_foto_perfil` TEXT, `apodo` TEXT, PRIMARY KEY(`id_usuario`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 19 placeholders: 18 for the SET list plus the trailing id, bound by bindToUpdateStatement in
    // that order.
    return "UPDATE `tbl_user` SET `id_usuario`=?,`id_persona`=?,`email`=?,`nombre`=?,`apellido`=?,`fecha_bloqueo`=?,`es_titular`=?,`permiso_ver_movimientos`=?,`permiso_enviar_dinero`=?,`permiso_comprar_saldo`=?,`permiso_pagar_en_comercio`=?,`permiso_chatear`=?,`permiso_adm_cuenta`=?,`permiso_recibir_efectivo`=?,`saldo`=?,`aceptar_terminos`=?,`url_foto_perfil`=?,`apodo`=? WHERE `id_usuario`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 18 placeholders, bound by bindToInsertStatement in column order.
    return "INSERT INTO `tbl_user`(`id_usuario`,`id_persona`,`email`,`nombre`,`apellido`,`fecha_bloqueo`,`es_titular`,`permiso_ver_movimientos`,`permiso_enviar_dinero`,`permiso_comprar_saldo`,`permiso_pagar_en_comercio`,`permiso_chatear`,`permiso_adm_cuenta`,`permiso_recibir_efectivo`,`saldo`,`aceptar_terminos`,`url_foto_perfil`,`apodo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound by bindToDeleteStatement with the model's id.
    return "DELETE FROM `tbl_user` WHERE `id_usuario`=?";
  }
}
