/*
 * Gson deserializer that walks a response's result array, where each entry has a name and a pairs
 * array. Each element of pairs is itself an array, and its second item is paired with the entry's
 * name as an ApiChartCurrencyPair.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApiChartCurrencyPairDeserializer implements JsonDeserializer<ApiChartCurrencyPairList> {
    @Override
    public ApiChartCurrencyPairList deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Fails with an exception if the root is not an object or result is missing or not an
        // array.
        JsonArray jsonArray = json.getAsJsonObject().get("result").getAsJsonArray();
        new ArrayList<>();
        for(JsonElement jsonElement:jsonArray){
            JsonArray currencyArray = jsonElement.getAsJsonObject().get("pairs").getAsJsonArray();
            String key = jsonElement.getAsJsonObject().get("name").getAsString();
            List<ApiChartCurrencyPair> apiChartCurrencyPairs = new ArrayList<>();
            for(JsonElement element:currencyArray){
                // Index 1 is read, so each inner pair array must have at least two elements or get
                // throws.
                String value = element.getAsJsonArray().get(1).getAsString();
                apiChartCurrencyPairs.add(new ApiChartCurrencyPair(key, value));
            }
        }
        return null;
    }
}
