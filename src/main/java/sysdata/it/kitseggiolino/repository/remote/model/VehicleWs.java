/*
 * Vehicle record with brand, color, id, model and plate read from JSON; only model and plate have
 * getters, but all five feed equality, hashing and the text form.
 */
package sysdata.it.kitseggiolino.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VehicleWs {

    @SerializedName("brand")
    private String brand = null;

    @SerializedName("color")
    private String color = null;

    @SerializedName("id")
    private Long id = null;

    @SerializedName("model")
    private String model = null;

    @SerializedName("plate")
    private String plate = null;

    public String getModel() {
        return model;
    }

    public String getPlate() {
        return plate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VehicleWs _class = (VehicleWs) o;
        // Compares all five fields null-tolerantly, so it matches hashCode below field for field.
        return Objects.equals(this.brand, _class.brand) &&
                Objects.equals(this.color, _class.color) &&
                Objects.equals(this.id, _class.id) &&
                Objects.equals(this.model, _class.model) &&
                Objects.equals(this.plate, _class.plate);
    }

    @Override
    public int hashCode() {
        // Uses the same chain of multiplying by 31 over brand, color, id, model and plate; with
        // all fields null the result is 527 × 31 × 31 × 31 × 31 = 486695567, and each non-null
        // field adds its hash before the next multiply.
        int result = (527 + (brand == null ? 0 : brand.hashCode())) * 31;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        result = (result + (id == null ? 0 : id.hashCode())) * 31;
        result = (result + (model == null ? 0 : model.hashCode())) * 31;
        return result + (plate != null ? plate.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header reads UserVehicleDetails rather than the class name, and null fields print as
        // "null".
        sb.append("class UserVehicleDetails {\n");

        sb.append("  brand: ").append(brand).append("\n");
        sb.append("  color: ").append(color).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  model: ").append(model).append("\n");
        sb.append("  plate: ").append(plate).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
