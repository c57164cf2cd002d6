// Stand-in for the shop's backend: the region, shipping rate and waybill endpoints of the stand-in server.
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.field;

/** The province → regency → district tree, courier rates between districts, and the waybill histories. */
final class ShippingRoutes {

    private final ShopState state;

    private ShippingRoutes(ShopServer server) {
        this.state = server.state;
    }

    static void register(ShopServer server) {
        ShippingRoutes routes = new ShippingRoutes(server);
        server.postWithToken(ShopServer.JSON + "cek_propinsi", null, routes::provinces);
        server.postWithToken(ShopServer.JSON + "cek_kabupaten", null, routes::regencies);
        server.postWithToken(ShopServer.JSON + "cek_kecamatan", null, routes::districts);
        server.postWithToken(ShopServer.JSON + "cek_ongkir", null, routes::rates);
        server.postWithToken(ShopServer.JSON + "cek_resi", null, routes::waybill);
    }

    /** Semuaprop rows. */
    private Object provinces(Map<String, String> form) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (ShopState.Province province : state.provinces) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("success", "true");
            row.put("id", province.id);
            row.put("propinsi", province.name);
            json.add(row);
        }
        return json;
    }

    /** KabRespon rows of the province id_prop. */
    private Object regencies(Map<String, String> form) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (ShopState.Province province : state.provinces) {
            if (!province.id.equals(field(form, "id_prop"))) {
                continue;
            }
            for (ShopState.Regency regency : province.regencies) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("idkab", regency.id);
                row.put("kabupaten", regency.name);
                json.add(row);
            }
        }
        return json;
    }

    /** KecRespon rows of the regency id_kab. */
    private Object districts(Map<String, String> form) {
        List<Map<String, Object>> json = new ArrayList<>();
        for (ShopState.Province province : state.provinces) {
            for (ShopState.Regency regency : province.regencies) {
                if (!regency.id.equals(field(form, "id_kab"))) {
                    continue;
                }
                for (ShopState.District district : regency.districts) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("idKec", district.id);
                    row.put("kecamatan", district.name);
                    json.add(row);
                }
            }
        }
        return json;
    }

    /** The district with this id, or null. */
    private ShopState.District district(String id) {
        for (ShopState.Province province : state.provinces) {
            for (ShopState.Regency regency : province.regencies) {
                for (ShopState.District district : regency.districts) {
                    if (district.id.equals(id)) {
                        return district;
                    }
                }
            }
        }
        return null;
    }

    /** The shipping zone of the district's regency. */
    private int zone(ShopState.District district) {
        for (ShopState.Province province : state.provinces) {
            for (ShopState.Regency regency : province.regencies) {
                if (regency.districts.contains(district)) {
                    return regency.zone;
                }
            }
        }
        throw new IllegalArgumentException("no regency for " + district.id);
    }

    /**
     * RjOngkirRespon rows of the couriers in kurir ("jne:jnt:..."): (base + perZone × zone distance) × started kg of
     * berat (grams), from id_asal to id_tujuan. jasa is "label-service", tarif integer text. An unknown origin,
     * destination or weight gives no rows.
     */
    private Object rates(Map<String, String> form) {
        List<Map<String, Object>> json = new ArrayList<>();
        ShopState.District to = district(field(form, "id_tujuan"));
        ShopState.District from = district(field(form, "id_asal"));
        double grams;
        try {
            grams = Double.parseDouble(field(form, "berat"));
        } catch (NumberFormatException e) {
            return json;
        }
        if (from == null || to == null) {
            return json;
        }
        int kilograms = Math.max(1, (int) Math.ceil(grams / 1000));
        List<String> couriers = Arrays.asList(field(form, "kurir").toLowerCase().split(":"));
        for (ShopState.CourierRate rate : state.couriers) {
            if (couriers.contains(rate.kurir)) {
                int tarif = (rate.base + rate.perZone * Math.abs(zone(from) - zone(to))) * kilograms;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("success", "true");
                row.put("id", rate.kurir);
                row.put("kecamatan", from.name);
                row.put("kec_tujuan", to.name);
                row.put("jasa", rate.label + "-" + rate.service);
                row.put("tarif", String.valueOf(tarif));
                row.put("detail", kilograms + " kg");
                json.add(row);
            }
        }
        return json;
    }

    /** The courier code for a code or a label ("J&T" → "jnt"). */
    private String courierCode(String name) {
        for (ShopState.CourierRate rate : state.couriers) {
            if (rate.kurir.equalsIgnoreCase(name) || rate.label.equalsIgnoreCase(name)) {
                return rate.kurir;
            }
        }
        return name.toLowerCase();
    }

    /** RjResiRespon rows of the history of waybill nores with courier kurir; null (no list) for an unknown one. */
    private Object waybill(Map<String, String> form) {
        List<Map<String, Object>> json = new ArrayList<>();
        String waybill = field(form, "nores");
        for (ShopState.Order order : state.orders) {
            if (!waybill.isEmpty() && order.nores.equals(waybill)
                    && courierCode(order.kurir).equals(courierCode(field(form, "kurir")))) {
                for (ShopState.Tracking step : order.tracking) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("success", "true");
                    row.put("tracedata", waybill);
                    row.put("penerima", state.userById(String.valueOf(order.userId)).name);
                    row.put("statusresi", step.statusresi);
                    row.put("tglmanifest", step.tglmanifest);
                    row.put("manifest", step.manifest);
                    json.add(row);
                }
            }
        }
        return json.isEmpty() ? null : json;
    }
}
