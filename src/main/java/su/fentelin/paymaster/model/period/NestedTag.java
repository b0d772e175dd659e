/*
 * Room entity that links a Tag2 to an owner id and stores the tag's fields as columns with the
 * "tab_" prefix. Room builds rows through the no-argument constructor and the setters, because
 * both other constructors carry @Ignore. Equality and hashing use the owner id and the tag, not
 * the primary key, and the budget source id is the tag's own id.
 */
package su.fentelin.paymaster.model.period;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import tag.Tag2;

import su.fentelin.paymaster.model.BudgetSource;

/**
 * Вложенный тег.
 * Необходим для Room. Позволяет распарсить сложную таблицу.
 */
@Entity(tableName = "NestedTag")
public class NestedTag implements BudgetSource {

  /**
   * Локальный ключ СУБД.
   */
  @PrimaryKey
  @NonNull
  private String id;
  /**
   * Вложенный тег.
   */
  @Embedded(prefix = "tab_")
  private Tag2 tag;
  /**
   * Id владельца тега родительского тега.
   */
  private String ownerId;

  public NestedTag() {
  }

  /**
   * The key is the owner id followed by the tag name, e.g. owner "a1" and tag "Food" give
   * "a1Food", so one owner with two tags of the same name gets the same key.
   */
  @Ignore
  public NestedTag(String ownerId, Tag2 tag) {
    this.id = ownerId + tag.getName();
    this.ownerId = ownerId;
    this.tag = tag;
  }

  @Ignore
  public NestedTag(@NonNull String id, String ownerId, Tag2 tag) {
    this.id = id;
    this.ownerId = ownerId;
    this.tag = tag;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public Tag2 getTag() {
    return tag;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public void setTag(Tag2 tag) {
    this.tag = tag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    NestedTag that = (NestedTag) o;
    if (!getOwnerId().equals(that.getOwnerId())) return false;
    return tag.equals(that.tag);
  }

  @Override
  public int hashCode() {
    int result = getOwnerId().hashCode();
    result = 31 * result + tag.hashCode();
    return result;
  }

  @Override
  public String getBudgetSourceId() {
    return tag.getId();
  }
}
