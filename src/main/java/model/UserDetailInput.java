package model;

/**
 * A name, email and phone record saved in user_details.
 */
public final class UserDetailInput {
    public String prefix;
    public String name;
    public String email;
    public String phone;
    public String createdDate;
    public String createdTime;
}
